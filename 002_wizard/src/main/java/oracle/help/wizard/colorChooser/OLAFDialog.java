/*
 * A modal, non-resizable dialog that places one caller-supplied content component above a button
 * bar of OK, Cancel and Help, and reports whether the user accepted it. runDialog packs and
 * centers the window, clears the cancelled flag and shows it. OK, Cancel, the Escape key and a
 * window-close request all go through dismissDialog, which records the flag and hides the window.
 * runDialog reads that flag right after setVisible(true), so it depends on the modal show
 * returning only once the window is hidden. Help, F1 and the Help key all go through
 * fireHelpEvent.
 */
package oracle.help.wizard.colorChooser;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import oracle.ewt.UIManager;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.WindowUtils;

/**
 * Base class for dialogs.
 */

class OLAFDialog extends BufferedDialog
{
    // Button identifiers for OK and Cancel
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    /**
     * Pixels of padding on every side of the content area and of the outer container, and also the
     * vertical gap between the content and the button bar.
     */
    private static final int _BORDER_INSET = 6;
    /**
     * A single static painter is shared by every dialog instance and by both containers that use
     * this padding.
     */
    private static final BorderPainter _sBorder =
    new FixedBorderPainter(_BORDER_INSET, _BORDER_INSET,
                           _BORDER_INSET, _BORDER_INSET);
    /**
     * Base name passed to ResourceBundle.getBundle, so it must match the package and class name of
     * ColorBundle.
     */
    private static final String _RESOURCE = "oracle.help.wizard.colorChooser.resource.ColorBundle";
    /**
     * These keys serve twice: as bundle keys for the button labels and as the action commands that
     * UIListener compares against.
     */
    private static final String _KEY_OK = "OK";
    private static final String _KEY_CANCEL = "CANCEL";
    private static final String _KEY_HELP = "HELP";
    private LWContainer        _contentContainer;
    /**
     * Reset to false at the start of each runDialog and overwritten by every dismissDialog call.
     */
    private boolean            _cancelled;
    private ActionListener     _listener;
    /**
     * When null, runDialog centers over the parent window instead.
     */
    private Component          _centerOver;

    public OLAFDialog()
    {
        // The cast selects the Frame overload of the superclass constructor, because a bare null
        // argument could match more than one overload.
        super((Frame)null);
        _dialogInit();
    }

    public OLAFDialog(Frame frame)
    {
        super(frame);
        _dialogInit();
    }

    public OLAFDialog(Frame frame, String title)
    {
        super(frame, title);
        _dialogInit();
    }

    public Component getCenterOver()
    {
        return _centerOver;
    }

    public void setCenterOver(Component centerOver)
    {
        _centerOver = centerOver;
    }

    public boolean isCancelled()
    {
        return _cancelled;
    }

    /**
     * Returns true only when the last dismissDialog call passed false. Hiding the window without
     * dismissDialog also yields true, because the flag stays at its reset value.
     */
    public boolean runDialog()
    {
        pack();
        Component centerOver = getCenterOver();

        if (centerOver == null)
        {
            centerOver = getParent();
        }

        WindowUtils.centerWindow(this,centerOver);

        // Now show the dialog.
        _cancelled = false;
        setVisible(true);
        return !_cancelled;
    }

    /**
     * The content container holds at most one child, because setContent always clears it first, so
     * index 0 is the content or null when empty.
     */
    public Component getContent()
    {
        return (_contentContainer.getComponentCount() == 0)
               ? null : _contentContainer.getComponent(0);
    }

    /**
     * Passing null leaves the content area empty.
     */
    public void setContent(Component component)
    {
        _contentContainer.removeAll();
        if (component != null)
        {
            _contentContainer.add(BorderLayout.CENTER, component);
        }
    }

    private void _dialogInit()
    {
        setResizable(false);
        setModal(true);

        // Get our resource bundle
        ResourceBundle resource;
        // getString throws MissingResourceException if the bundle lacks a key, so all three button
        // keys must exist in ColorBundle.
        resource = ResourceBundle.getBundle(_RESOURCE,
                                            LocaleUtils.getDefaultableLocale(this));

        _listener = new UIListener();

        _contentContainer = new LWContainer(new BorderLayout());
        _contentContainer.setBorderPainter(_sBorder);

        LWContainer midContainer = new LWContainer(new BorderLayout());
        midContainer.add(BorderLayout.CENTER, _contentContainer);

        // Create the OK button
        String okText = resource.getString(_KEY_OK);
        // The same raw bundle string is read twice: once for the displayed text and once for the
        // mnemonic index.
        LWButton ok = new LWButton(StringUtils.stripMnemonic(okText));
        ok.setMnemonicIndex(StringUtils.getMnemonicIndex(okText));
        ok.setActionCommand(_KEY_OK);
        ok.addActionListener(_listener);
        // Marking OK as the default button ties Enter-style activation to accepting, not
        // cancelling.
        ok.setDefault(true);

        // Create the Cancel button
        String cancelText = resource.getString(_KEY_CANCEL);
        LWButton cancel = new LWButton(StringUtils.stripMnemonic(cancelText));
        cancel.setMnemonicIndex(StringUtils.getMnemonicIndex(cancelText));
        cancel.setActionCommand(_KEY_CANCEL);
        cancel.addActionListener(_listener);

        // Create a Help LWButton
        String helpText = resource.getString(_KEY_HELP);
        LWButton help = new LWButton(StringUtils.stripMnemonic(helpText));
        help.setMnemonicIndex(StringUtils.getMnemonicIndex(helpText));
        help.setActionCommand(_KEY_HELP);
        help.addActionListener(_listener);

        ButtonBar buttonBar = new ButtonBar();
        buttonBar.add(ok);
        buttonBar.add(cancel);
        buttonBar.add(help);

        // A vertical gap of _BORDER_INSET separates the content in CENTER from the buttons in
        // SOUTH.
        LWContainer surroundingContainer = new LWContainer(new BorderLayout(0,
                                                                            _BORDER_INSET));
        surroundingContainer.setBorderPainter(_sBorder);
        surroundingContainer.add(BorderLayout.CENTER, midContainer);
        surroundingContainer.add(BorderLayout.SOUTH, buttonBar);
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, surroundingContainer);

        // The dialog keeps its own background unless the UIManager supplies a value for this key.
        Color c = UIManager.getColor("EWTDialog.background");
        if (c != null)
        {
            setBackground(c);
        }

        // Register for window events
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    @Override
    protected void processWindowEvent(WindowEvent event)
    {
        // Normal window-event handling runs first; a closing request is then turned into a cancel
        // so runDialog returns false.
        super.processWindowEvent(event);

        // We check here if the event is a window closing event, in which case
        // we treat that as a cancel of the dialog.
        if(event.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dismissDialog(true);
        }
    }

    @Override
    public void postProcessKey(KeyEvent event)
    {
        super.postProcessKey(event);

        // Keys already consumed, for example by a focused child, and all keys while the dialog is
        // disabled, are left alone.
        if (event.isConsumed() || !isEnabled())
        {
            return;
        }

        if (event.getID() == KeyEvent.KEY_PRESSED)
        {
            switch (event.getKeyCode())
            {
            case KeyEvent.VK_ESCAPE:
                // Cancel
                dismissDialog(true);
                // Consuming the key stops it from being processed again after the dialog has
                // handled it.
                event.consume();
                break;
            case KeyEvent.VK_F1:
            case KeyEvent.VK_HELP:
                fireHelpEvent();
                event.consume();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Hides the dialog, recording whether it was cancelled.
     */
    void dismissDialog(boolean cancelled)
    {
        // The flag is set before the window is hidden so the value is already in place when the
        // modal show returns in runDialog.
        _cancelled = cancelled;
        if (isVisible())
        {
            setVisible(false);
        }
    }

    void fireHelpEvent()
    {
        showHelp();
    }

    /**
     * One instance is shared by all three buttons and dispatches on the action command; any other
     * command is ignored.
     */
    private class UIListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            String command = event.getActionCommand();

            if (_KEY_OK.equals(command))
            {
                dismissDialog(false);
            }
            else if (_KEY_CANCEL.equals(command))
            {
                dismissDialog(true);
            }
            else if (_KEY_HELP.equals(command))
            {
                fireHelpEvent();
            }
        }
    }
}
