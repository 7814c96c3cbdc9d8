package com.sun.media.ui;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Player;
import javax.media.StartEvent;
import javax.media.StopEvent;

/**
 * Stand-in for JMF's control panel, whose own code calls Component.getPeer(), gone since Java 9.
 * It has one button that stops a started player and starts a stopped one.
 */
public class DefaultControlPanel extends Panel implements ActionListener, ControllerListener {

    private final Player player;
    /**
     * Only a Play/Pause button, where JMF's panel also has position and volume controls.
     */
    private final Button button = new Button("Pause");

    public DefaultControlPanel(Player player) {
        this.player = player;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        button.addActionListener(this);
        add(button);
        player.addControllerListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (player.getState() == Controller.Started)
            player.stop();
        else
            player.start();
    }

    public void controllerUpdate(ControllerEvent e) {
        if (e instanceof StartEvent)
            button.setLabel("Pause");
        else if (e instanceof StopEvent)
            button.setLabel("Play");
    }

    public void dispose() {
        player.removeControllerListener(this);
    }
}
