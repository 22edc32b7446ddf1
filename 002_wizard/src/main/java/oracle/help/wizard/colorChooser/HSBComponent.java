/*
 * Edits a color as hue, saturation and brightness through three numeric spin boxes, each laid out
 * as label, box and suffix. Edits made by the user go from the spin box listener to _updateColor,
 * which builds a Color and passes it to storeColor. Colors coming in go through colorChanged,
 * which writes the boxes. The _ignoreEvents flag is shared by these two paths, so writing the
 * boxes does not loop back into storing a color.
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

class HSBComponent extends BaseColorEditor
{
	/**
	 * Hue is kept in whole degrees from 0 to 360, and saturation and brightness in whole percent
	 * from 0 to 100. The same constants scale the 0-to-1 fractions that java.awt.Color works in.
	 */
	private static final int _MAX_HUE = 360;
	private static final int _MAX_SAT = 100;
	private static final int _MAX_BRI = 100;
    private static final Insets _INSETS = new Insets(0, 0, 3, 3);
    private static final String _HUE_SUFFIX = String.valueOf((char) 0xB0);

	private static final String
		_KEY_HUE = "COLORCHOOSER.HUE_LABEL",
		_KEY_SAT = "COLORCHOOSER.SAT_LABEL",
		_KEY_BRI = "COLORCHOOSER.BRIGHTNESS_LABEL",
		_KEY_HUE_DESC = "COLORCHOOSER.HUE_DESCRIPTION",
		_KEY_SAT_DESC = "COLORCHOOSER.SAT_DESCRIPTION",
		_KEY_BRI_DESC = "COLORCHOOSER.BRIGHTNESS_DESCRIPTION";
	
	public HSBComponent()
	{
        Listener listener = new Listener();
        
		_hue = new NumericSpinBox(0, _MAX_HUE);
        _hue.addSpinBoxListener(listener);
		_sat = new NumericSpinBox(0, _MAX_SAT);
        _sat.addSpinBoxListener(listener);
		_bri = new NumericSpinBox(0, _MAX_BRI);
        _bri.addSpinBoxListener(listener);
		
		String text;
		
		text = __getTranslatedString(_KEY_HUE);
		_hueLabel = new LWLabel(StringUtils.stripMnemonic(text));
		_hueLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_hueLabel.setLabelFor(_hue);
		_hueSuffix = new LWLabel(_HUE_SUFFIX);
		
		text = __getTranslatedString(_KEY_SAT);
		_satLabel = new LWLabel(StringUtils.stripMnemonic(text));
		_satLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_satLabel.setLabelFor(_sat);
		_satSuffix = new LWLabel("%");
		
		text = __getTranslatedString(_KEY_BRI);
		_briLabel = new LWLabel(StringUtils.stripMnemonic(text));
		_briLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_briLabel.setLabelFor(_bri);
		_briSuffix = new LWLabel("%");
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		setLayout(layout);
		
		constraints.insets = _INSETS;
		
		constraints.gridwidth = 1;
		layout.setConstraints(_hueLabel, constraints);
		add(_hueLabel);
		
		// RELATIVE makes the spin box the next-to-last cell, and REMAINDER on the suffix closes
		// the row, so each triple fills exactly one row.
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(_hue, constraints);
		add(_hue);
		
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(_hueSuffix, constraints);
		add(_hueSuffix);
		
		constraints.gridwidth = 1;
		layout.setConstraints(_satLabel, constraints);
		add(_satLabel);
		
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(_sat, constraints);
		add(_sat);
		
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(_satSuffix, constraints);
		add(_satSuffix);
		
		constraints.gridwidth = 1;
		layout.setConstraints(_briLabel, constraints);
		add(_briLabel);
		
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(_bri, constraints);
		add(_bri);
		
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(_briSuffix, constraints);
		add(_briSuffix);
	}
	
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		_hueLabel.setEnabled(enabled);
		_briLabel.setEnabled(enabled);
		_satLabel.setEnabled(enabled);

        _hueSuffix.setEnabled(enabled);
        _briSuffix.setEnabled(enabled);
        _satSuffix.setEnabled(enabled);
        
        _hue.setEnabled(enabled);
        _sat.setEnabled(enabled);
        _bri.setEnabled(enabled);
	}

	protected void colorChanged(Color c)
	{
		// RGBtoHSB gives fractions from 0 to 1, which are scaled and truncated. For (255,128,0)
		// the hue is about 0.0837, which becomes 30, and saturation and brightness both become
		// 100.
		float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);

		// Without this flag, each setIntValue would reach the listener and store a color rebuilt
		// from the truncated integers, which would replace the incoming color with a rounded one.
		_ignoreEvents = true;
		_hue.setIntValue((int) (hsb[0] * _MAX_HUE));
		_sat.setIntValue((int) (hsb[1] * _MAX_SAT));
		_bri.setIntValue((int) (hsb[2] * _MAX_BRI));
		_ignoreEvents = false;
	}
	
	private void _updateColor()
	{
		// For 180, 100, 50 the fractions are 0.5, 1 and 0.5, which give RGB (0,128,128). A hue of
		// 360 becomes 1.0, and getHSBColor wraps that to the same red as 0.
		Color c = Color.getHSBColor((float) _hue.getIntValue() / (float) _MAX_HUE,
			(float) _sat.getIntValue() / (float) _MAX_SAT,
			(float) _bri.getIntValue() / (float) _MAX_BRI);
			
		storeColor(c);
	}
	
	private boolean _ignoreEvents;
	private LWLabel
		_hueLabel,
        _hueSuffix,
		_briLabel,
        _briSuffix,
		_satLabel,
        _satSuffix;
	private NumericSpinBox
		_hue,
		_sat,
		_bri;

    private class Listener implements SpinBoxListener
    {
        public void spinBoxValueChanged(SpinBoxEvent e)
        {
            // A change to any one box rebuilds and stores the whole color, except while
            // colorChanged is writing the boxes.
            if (!_ignoreEvents)
            {
                _updateColor();
            }
        }
    }
}
