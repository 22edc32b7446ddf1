/*
 * Edits a color as hue, saturation and luminance through three numeric spin boxes, with HSLUtil
 * doing the conversions to and from RGB. User edits go from the spin box listener to _updateColor,
 * which passes the packed RGB result to storeColor. Incoming colors go through colorChanged, which
 * fills the boxes. _ignoreEvents is raised during that fill so the boxes' change events do not
 * store a color again.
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

class HSLComponent extends BaseColorEditor
{
	/**
	 * Hue is kept in whole degrees from 0 to 360. Saturation and luminance are kept in whole
	 * percent, and the 100 maxima turn them into and out of 0-to-1 fractions.
	 */
	private static final int _MAX_HUE = 360;
	private static final int _MAX_SAT = 100;
	private static final int _MAX_LUM = 100;
    private static final String _HUE_SUFFIX = String.valueOf((char) 0xB0);
    /**
     * Bottom and right gaps of 3 pixels between grid cells.
     */
    private static final Insets _INSETS = new Insets(0, 0, 3, 3);

	private static final String
		_KEY_HUE = "COLORCHOOSER.HUE_LABEL",
		_KEY_SAT = "COLORCHOOSER.SAT_LABEL",
		_KEY_LUM = "COLORCHOOSER.LUM_LABEL",
		_KEY_HUE_DESC = "COLORCHOOSER.HUE_DESCRIPTION",
		_KEY_SAT_DESC = "COLORCHOOSER.SAT_DESCRIPTION",
		_KEY_LUM_DESC = "COLORCHOOSER.LUM_DESCRIPTION";
	
	public HSLComponent()
	{
        Listener listener = new Listener();
        
		_hue = new NumericSpinBox(0, _MAX_HUE);
        _hue.addSpinBoxListener(listener);
		_sat = new NumericSpinBox(0, _MAX_SAT);
        _sat.addSpinBoxListener(listener);
		_lum = new NumericSpinBox(0, _MAX_LUM);
        _lum.addSpinBoxListener(listener);
        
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
		
		text = __getTranslatedString(_KEY_LUM);
		_lumLabel = new LWLabel(StringUtils.stripMnemonic(text));
		_lumLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_lumLabel.setLabelFor(_lum);
        
		_lumSuffix = new LWLabel("%");
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		setLayout(layout);
		
		constraints.insets = _INSETS; 
		
		constraints.gridwidth = 1;
		layout.setConstraints(_hueLabel, constraints);
		add(_hueLabel);

		// Label at width 1, box at RELATIVE and suffix at REMAINDER put each triple on its own
		// row.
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
		layout.setConstraints(_lumLabel, constraints);
		add(_lumLabel);
		
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(_lum, constraints);
		add(_lum);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(_lumSuffix, constraints);
		add(_lumSuffix);
	}
	
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		_hueLabel.setEnabled(enabled);
		_lumLabel.setEnabled(enabled);
		_satLabel.setEnabled(enabled);
		_hue.setEnabled(enabled);
		_sat.setEnabled(enabled);
		_lum.setEnabled(enabled);
		
        _hueSuffix.setEnabled(enabled);
        _lumSuffix.setEnabled(enabled);
        _satSuffix.setEnabled(enabled);
	}

	protected void colorChanged(Color c)
	{
		// The hue is only cast, with no scaling, while saturation and luminance are multiplied by
		// 100. The spin boxes therefore take hsl[0] as degrees and the other two as fractions.
		double[] hsl = HSLUtil.RGBtoHSL(c.getRed(), c.getGreen(), c.getBlue());

		// The flag stops the setIntValue calls below from calling _updateColor. Otherwise a color
		// rebuilt from the truncated integers would be stored in place of the incoming one.
		_ignoreEvents = true;
		_hue.setIntValue((int) hsl[0]);
		_sat.setIntValue((int) (hsl[1] * _MAX_SAT));
		_lum.setIntValue((int) (hsl[2] * _MAX_LUM));
		_ignoreEvents = false;
	}
	
	private void _updateColor()
	{
		// The hue goes to HSLtoRGB in degrees, unscaled, while saturation and luminance are
		// divided back into fractions. For 120, 50, 25 the call receives 120.0, 0.5 and 0.25.
		double h = _hue.getIntValue();
		double s = (double) _sat.getIntValue() / (double) _MAX_SAT;
		double l = (double) _lum.getIntValue() / (double) _MAX_LUM;

		// The int result is taken as packed RGB, and this Color constructor makes the color
		// opaque.
		Color c = new Color(HSLUtil.HSLtoRGB(h, s, l));
		storeColor(c);
	}
	
	private boolean _ignoreEvents;
	private LWLabel
		_hueLabel,
        _hueSuffix,
		_lumLabel,
        _lumSuffix,
		_satLabel,
        _satSuffix;
	private NumericSpinBox
		_hue,
		_sat,
		_lum;

    private class Listener implements SpinBoxListener
    {
        public void spinBoxValueChanged(SpinBoxEvent e)
        {
            // A change to any box rebuilds the whole color from all three values.
            if (!_ignoreEvents)
            {
                _updateColor();
            }
        }
    }
}
