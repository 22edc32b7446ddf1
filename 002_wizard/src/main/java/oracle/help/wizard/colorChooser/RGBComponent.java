/*
 * An editor panel that shows a color as three spin boxes for red, green and blue, each limited to
 * 0 through 255, with a mnemonic label beside each. Data flows both ways. colorChanged writes an
 * incoming color into the spin boxes with _ignoreEvents set, so the resulting value events are not
 * fed back. An edit in any spin box reaches Listener, which builds a new Color from all three
 * current values and hands it to storeColor. A GridBagLayout places a label and its spin box on
 * each of three rows.
 */
package oracle.help.wizard.colorChooser;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.spinBox.NumericSpinBox;
import oracle.ewt.spinBox.SpinBoxEvent;
import oracle.ewt.spinBox.SpinBoxListener;
import oracle.ewt.util.StringUtils;

class RGBComponent extends BaseColorEditor
{
    /**
     * No padding at top or left; 3 pixels below and to the right of each cell.
     */
    private static final Insets _INSETS = new Insets(0,0,3,3);

    private static final String _KEY_RED = "COLORCHOOSER.RED_LABEL";
    private static final String _KEY_GREEN = "COLORCHOOSER.GREEN_LABEL";
    private static final String _KEY_BLUE = "COLORCHOOSER.BLUE_LABEL";

    private static final String _KEY_RED_DESC = "COLORCHOOSER.RED_DESCRIPTION";
    private static final String _KEY_GREEN_DESC =
    "COLORCHOOSER.GREEN_DESCRIPTION";
    private static final String _KEY_BLUE_DESC =
    "COLORCHOOSER.BLUE_DESCRIPTION";

    /**
     * True only while colorChanged is writing values, so spin-box events raised during that write
     * are skipped.
     */
    private boolean _ignoreEvents;

    private LWLabel        _redLabel;
    private LWLabel        _blueLabel;
    private LWLabel        _greenLabel;
    private NumericSpinBox _red;
    private NumericSpinBox _green;
    private NumericSpinBox _blue;

    public RGBComponent()
    {
        Listener listener = new Listener();

        // The 0–255 range matches what the Color(int, int, int) constructor accepts; values
        // outside it make that constructor throw IllegalArgumentException.
        _red = new NumericSpinBox(0, 255);
        _red.addSpinBoxListener(listener);

        _green = new NumericSpinBox(0, 255);
        _green.addSpinBoxListener(listener);

        _blue = new NumericSpinBox(0, 255);
        _blue.addSpinBoxListener(listener);

        String redString = __getTranslatedString(_KEY_RED);
        _redLabel = new LWLabel(StringUtils.stripMnemonic(redString));
        _redLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(redString));
        // Linking the label to its spin box lets the label's mnemonic move focus to the matching
        // field.
        _redLabel.setLabelFor(_red);

        String greenString = __getTranslatedString(_KEY_GREEN);
        _greenLabel = new LWLabel(StringUtils.stripMnemonic(greenString));
        _greenLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(greenString));
        _greenLabel.setLabelFor(_green);

        String blueString = __getTranslatedString(_KEY_BLUE);
        _blueLabel = new LWLabel(StringUtils.stripMnemonic(blueString));
        _blueLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(blueString));
        _blueLabel.setLabelFor(_blue);

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(layout);

        // RELATIVE makes the label the next-to-last cell and REMAINDER ends the row with the spin
        // box, giving three two-column rows.
        c.gridwidth = GridBagConstraints.RELATIVE;
        c.insets = _INSETS;
        layout.setConstraints(_redLabel, c);
        add(_redLabel);
        c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(_red, c);
        add(_red);

        c.gridwidth = GridBagConstraints.RELATIVE;
        layout.setConstraints(_greenLabel, c);
        add(_greenLabel);
        c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(_green, c);
        add(_green);

        c.gridwidth = GridBagConstraints.RELATIVE;
        layout.setConstraints(_blueLabel, c);
        add(_blueLabel);
        c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(_blue, c);
        add(_blue);
    }

    @Override
    public void setEnabled(boolean e)
    {
        super.setEnabled(e);
        _redLabel.setEnabled(e);
        _blueLabel.setEnabled(e);
        _greenLabel.setEnabled(e);
        _red.setEnabled(e);
        _green.setEnabled(e);
        _blue.setEnabled(e);
    }

    @Override
    protected void colorChanged(Color color)
    {
        // We need to ignore events while updating.
        _ignoreEvents = true;
        // Setting red first and then green would otherwise let an event store a mixed color. For
        // example, moving from (0,0,0) to (255,128,0) could store (255,0,0) after only red has
        // changed.
        _red.setIntValue(color.getRed());
        _green.setIntValue(color.getGreen());
        _blue.setIntValue(color.getBlue());
        _ignoreEvents = false;
    }

    private void _updateColor()
    {
        // All three channels are read fresh, so an edit to one spin box keeps the other two values
        // as they are.
        storeColor(new Color(_red.getIntValue(),
                             _green.getIntValue(),
                             _blue.getIntValue()));
    }

    private class Listener implements SpinBoxListener
    {
        /**
         *   Method which is invoked when the current value of a SpinBox has
         *   been updated due to an action such as editing, clicking an arrow
         *   or stepping.
         **/
        public void spinBoxValueChanged(SpinBoxEvent event)
        {
            // Events raised while colorChanged is copying values in are dropped; every other
            // change stores the new color.
            if (!_ignoreEvents)
            {
                _updateColor();
            }
        }
    }
}
