/*
 * Supplies the English strings that the color-chooser code looks up by key. OLAFDialog reads "OK",
 * "CANCEL" and "HELP", and RGBComponent reads the COLORCHOOSER red, green and blue keys. Values
 * for labels and buttons may contain an ampersand, which the callers' StringUtils mnemonic helpers
 * turn into display text and a mnemonic index. COLORPALETTE.TOOLTIP is a MessageFormat pattern
 * that expects three integer arguments, in red, green, blue order.
 */
package oracle.help.wizard.colorChooser.resource;

import java.util.ListResourceBundle;

public class ColorBundle extends ListResourceBundle
{
    /**
     * Each entry is a key/value pair, and the order of entries does not matter for lookup. Keys
     * must stay unique and must match the constants used by the callers, or getString throws
     * MissingResourceException.
     */
    static final Object[][] contents =
    {
        { "OK", "OK" },
        { "COLORCHOOSER.YELLOW_LABEL", "&Y:" },
        { "COLORCHOOSER.RED_LABEL", "&R:" },
        { "COLORPALETTE.TOOLTIP", "Red: {0,number,integer}, Green: {1,number,integer}, Blue: {2,number,integer}" },
        { "COLORCHOOSER.BLACK_LABEL", "&K:" },
        { "COLORCHOOSER.GREEN_DESCRIPTION", "Green" },
        { "COLORCHOOSER.BLUE_DESCRIPTION", "Blue" },
        { "COLORCHOOSER.COLOR_SELECTOR", "Color Selector:" },
        { "COLORCHOICE.EDIT_COLOR", "Edit..." },
        { "COLORCHOOSER.HUE_DESCRIPTION", "Hue" },
        { "HELP", "&Help" },
        { "COLORCHOOSER.SAT_DESCRIPTION", "Saturation" },
        { "COLORCHOOSER.RED_DESCRIPTION", "Red" },
        { "COLORCHOOSER.YELLOW_DESCRIPTION", "Yellow" },
        { "COLORCHOOSER.HTML_LABEL", "&HTML Hex:" },
        { "COLORCHOOSER.BRIGHTNESS_DESCRIPTION", "Brightness" },
        { "COLORCHOOSER.MAGENTA_LABEL", "&M:" },
        { "CANCEL", "Cancel" },
        { "COLORCHOOSER.MAGENTA_DESCRIPTION", "Magenta" },
        { "COLORPALETTE.AVAILABLE_COLORS", "Available &Colors" },
        { "COLORCHOOSER.SELECTED_COLOR", "Selected Color:" },
        { "COLORCHOOSER.CYAN_LABEL", "&C:" },
        { "COLORPALETTE.COLOR_PALETTE_TITLE", "Color Palette Editor" },
        { "COLORCHOOSER.BRIGHTNESS_LABEL", "Br&i:" },
        { "COLORCHOOSER.COLOR_NAME", "&Color Name:" },
        { "COLORPALETTE.ADD_COLOR", "&Add..." },
        { "COLORCHOOSER.LUM_LABEL", "&Lum:" },
        { "COLORCHOOSER.BLUE_LABEL", "&B:" },
        { "COLORPALETTE.DELETE_COLOR", "&Delete" },
        { "COLORCHOOSER.TITLE", "Color Chooser" },
        { "COLORCHOOSER.SAT_LABEL", "&Sat:" },
        { "COLORCHOOSER.BLACK_DESCRIPTION", "Black" },
        { "COLORCHOOSER.GREEN_LABEL", "&G:" },
        { "COLORCHOOSER.LUM_DESCRIPTION", "Luminance" },
        { "COLORPALETTE.COLOR_NAME", "Color Name:" },
        { "COLORPALETTE.REPLACE_COLOR", "&Replace..." },
        { "COLORCHOOSER.HUE_LABEL", "&Hue:" },
        { "COLORCHOICE.NO_COLOR", "None" },
        { "COLORCHOOSER.CYAN_DESCRIPTION", "Cyan" },
    };

    /**
     * Returns the shared static array itself; ListResourceBundle reads it to build its key lookup
     * on first use.
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
