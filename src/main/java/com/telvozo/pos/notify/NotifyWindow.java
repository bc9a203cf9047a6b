/*
 * Shows a short message on a coloured background in an always-on-top window. The window is placed
 * by the NPosition fractions and closes together with its owner frame after the given delay.
 */
package com.telvozo.pos.notify;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class NotifyWindow extends JWindow {

    public NotifyWindow(JFrame owner, NotifyType type, String message, int millis, NPosition position) {
        super(owner);
        JLabel label = new JLabel(message);
        label.setOpaque(true);
        label.setBackground(type.background);
        label.setForeground(Color.WHITE);
        label.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
        add(label);
        pack();
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The fractions scale the free space: with x = 1, an area 1920 wide starting at 0 and a
        // window 300 wide, the left edge is at 1620.
        setLocation((int) (screen.x + position.x * (screen.width - getWidth())), (int) (screen.y + position.y * (screen.height - getHeight())));
        setAlwaysOnTop(true);
        setVisible(true);
        Timer timer = new Timer(millis, e -> {
            dispose();
            // The owner frame is disposed along with the window, so the owner passed in should be
            // one made only for this notice.
            owner.dispose();
        });
        // This makes the timer fire once; without it, it would fire every millis.
        timer.setRepeats(false);
        timer.start();
    }
}
