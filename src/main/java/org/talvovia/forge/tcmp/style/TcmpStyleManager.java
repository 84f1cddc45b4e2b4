package org.talvovia.forge.tcmp.style;

import java.awt.Color;

import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;

import org.talvovia.forge.tcmp.beans.AbstractTagBean;
import org.talvovia.forge.tcmp.beans.ECMTagBean;
import org.talvovia.forge.tcmp.common.TagType;
import org.talvovia.forge.tcmp.common.Utils;
import org.talvovia.forge.tcmp.model.AbstractTag;
import org.talvovia.forge.tcmp.model.TagCloud;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Tag Style Manager does various styling related tasks like
 * getting the minimum and maximum value of all tags
 * and return fontsize and color depending on the value
 * of a tag.
 *
 */
public class TcmpStyleManager {

    private static final Logger LOGGER  = LoggerFactory.getLogger(TcmpStyleManager.class);

    private double maxValue = 0;
    private double minValue = 0;
    private boolean minValueSet = false;
    private double minFontSize = 10;
    private double maxFontSize = 50;
    private Color minColor = new Color(20,20,20);
    private Color maxColor = new Color(50,50,50);
    private TagCloud tagCloud;
    private Node rootNode;

    public TcmpStyleManager(TagCloud tagCloud) {
        try {
            this.tagCloud = tagCloud;
            this.rootNode = tagCloud.getHstRequest().getRequestContext().getSession().getRootNode();
            // The returned names are not used here; only the values array is read, in the order
            // min size, max size, min color, max color, with colors as hex digits without the
            // leading hash.
            tagCloud.getStyleNames();
            String[] styleValues = tagCloud.getStyleValues();
            this.minFontSize = Double.parseDouble(styleValues[0]);
            this.maxFontSize = Double.parseDouble(styleValues[1]);
            this.minColor = Color.decode("#"+styleValues[2]);
            this.maxColor = Color.decode("#"+styleValues[3]);

        } catch (LoginException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Gets the initial tagbean after standard object-to-node mapping,
     * and if it is an ECMTagBean, it updates the tagbean
     * to take a difference into account.
     * If the count of the folder node, from where the query originated,
     * is subtracted from the root folder node, the result should return
     * a significant value for that tag.
     * @param <M>
     * @param tagBean
     * @return the prepared tag
     */
    public <M extends AbstractTagBean> M getPreparedTag(M tagBean) {
        try {
            if(tagBean.getType() == TagType.TCMP_ECMTAG) {
                ECMTagBean ecmTag = (ECMTagBean) tagBean;
                if(ecmTag.getUpdate()) {
                    Node referencedNode = null;
                    // The reference is an absolute path; dropping the leading slash makes it
                    // relative to the root node.
                    if(rootNode.hasNode(ecmTag.getReference().substring(1))) {
                        referencedNode = rootNode.getNode(ecmTag.getReference().substring(1));
                        // The tag value becomes the folder count minus the stored difference, so
                        // the size reflects only the part that matters for this tag.
                        int count = Integer.parseInt(referencedNode.getProperty("hippo:count").getString());
                        ecmTag.setRealValue(Integer.toString(Utils.getDifferenceInt(count, ecmTag.getDifference())));
                    } else {
                        // A missing referenced node marks the tag absent rather than failing.
                        tagBean.setThere(false);
                    }
                }
            }
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (ValueFormatException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (PathNotFoundException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOGGER.error(e.getMessage(), e);
        }
        // Errors are logged and the tag is returned as it was, possibly not updated.
        return tagBean;
    }

    /**
     * Checks a taglist value to set the min and max value of a tag.
     * @param <M>
     * @param tag
     * @throws PathNotFoundException
     * @throws RepositoryException
     */
    public <M extends AbstractTagBean> void checkValue(M tag) throws PathNotFoundException, RepositoryException {
        if(Utils.isNumeric(tag.getValue())) {
            // The first numeric value seeds the minimum. Example: values 0, 5, 3 give min 0, max 5.
            if (!minValueSet) {
                minValue = Integer.parseInt(tag.getValue());
                minValueSet = true;
            }
            // Both bounds only widen, so every tag must pass through this method before sizes or
            // colors are asked for, or they are scaled against a partial range.
            if (Integer.parseInt(tag.getValue()) > maxValue) {
                maxValue = Integer.parseInt(tag.getValue());
            }
            if (Integer.parseInt(tag.getValue()) < minValue) {
                minValue = Integer.parseInt(tag.getValue());
            }
        }
    }

    /**
     * This method uses the tagvalue to calculate an
     * offset font-size in the range that the user has set.
     * The Font-size returned is valid in CSS and HTML.
     * If the tagvalue of the TagBean is not numeric, but
     * has a "%" character at the end, then the percentage
     * value is calculated, based on the current maxFontSize value.
     * If both checks fail, then the minFontSize is returned.
     * @param tag
     * @return the font size
     */
    public double getAppropriateFontSize(AbstractTag tag) {
        if (Utils.isNumeric(tag.getValue())) {
            // With a single distinct value the scaling would divide by zero, so every numeric tag
            // gets the largest size.
            if (minValue == maxValue) {
                return maxFontSize;
            } else {
                return getFontSizeByTagValue(Integer.parseInt(tag.getValue()));
            }
        } else if (tag.getValue().endsWith("%") && Utils.isNumeric(tag.getValue().substring(0,tag.getValue().length()-1))) {
            double i = Integer.parseInt(tag.getValue().substring(0, tag.getValue().length() - 1));
            double d = i/100;
            return Utils.roundToDecimals(d*maxFontSize, 2);
        } else {
            return Utils.roundToDecimals(minFontSize, 2);
        }
    }

    /**
     * getFontSizeByTagValue will return a normalised font-size
     * based on the min and max value found in the tags
     * of the Tagcloud.
     * The font-size will be a percentage value of the
     * range of min- and maxFontSize that is user-defined
     * in the administration of the component. It is
     * never smaller than minFontSize.
     *
     * @param value
     * @return roundedFontsize
     */
    public double getFontSizeByTagValue(int value) {
        double diff = maxFontSize - minFontSize;
        double difv = maxValue - minValue;
        // Spreads the font range over the value range. Example: sizes 10..50 and values 2..12 give
        // 4 points per unit, so value 7 gives 30.
        double del = diff / difv;
        double relativeFontSize = minFontSize + del*(value-minValue);
        // Only the lower bound is clamped; a value above maxValue yields a size above maxFontSize.
        if (relativeFontSize < minFontSize) {
            return Utils.roundToDecimals(minFontSize, 2);
        } else {
            return Utils.roundToDecimals(relativeFontSize , 2);
        }
    }

    /**
     * Return a CSS-ready hex-color value for a TagBean.
     * If you (sub)class your tag with another model than
     * this base class, you might want to (re)implement this.
     * If the Tagvalue is not numeric, return the minimal color
     * from the interface.
     * @param tag
     * @return Hexadecimal Color value in String representation
     */
    public String getAppropriateColor(AbstractTag tag) {
        if (Utils.isNumeric(tag.getValue())) {
            // Same zero-range guard as the font size, here falling back to minColor.
            if (minValue == maxValue) {
                return Utils.getHexOfColor(minColor);
            } else {
                return Utils.getHexOfColor(getColorByTagValue(Integer.parseInt(tag.getValue())));
            }
        } else {
            return Utils.getHexOfColor(minColor);
        }
    }


    /**
     * Return a color according to the normalised
     * value of this tag. The color is based on
     * two colors that are set in the interface of the
     * component with the minColor and MaxColor
     *
     * @param value
     * @return color
     */
    public Color getColorByTagValue(int value) {
        // Only reached when minValue differs from maxValue, so distance is nonzero unless the
        // range rounds to zero.
        int distance = (int) Math.round(maxValue - minValue);
        int i = (int) (value - minValue);
        float ratio = (float)i / (float)distance;

        // Linear blend per channel: ratio 0 gives minColor, 1 gives maxColor. Example: min red 20,
        // max red 50, ratio 0.5 gives 35. A value outside the tracked range pushes ratio past
        // 0..1, and new Color then throws for a channel outside 0..255.
        int red = (int)(maxColor.getRed() * ratio + minColor.getRed() * (1-ratio));
        int green = (int)(maxColor.getGreen() * ratio + minColor.getGreen() * (1-ratio));
        int blue = (int)(maxColor.getBlue() * ratio + minColor.getBlue() * (1-ratio));
        return new Color(red, green, blue);
    }

    /**
     * Gets a CSS-Style string containing a value for color and FontSize
     * @param tag
     * @return the CSS style string
     */
    public String getAppropriateCssStyle(AbstractTag tag) {
        return (Utils.colorFormatter(getAppropriateColor(tag)) + Utils.fontSizeFormatter(getAppropriateFontSize(tag)));
    }
}
