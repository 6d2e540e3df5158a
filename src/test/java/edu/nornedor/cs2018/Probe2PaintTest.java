/*
 * Draws a freshly placed probe before any input is wired or propagated; the test passes only if
 * draw throws nothing.
 */
package edu.nornedor.cs2018;

import com.cburch.logisim.comp.ComponentDrawContext;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class Probe2PaintTest {
    @Test
    public void probePaintsBeforeItsFirstPropagate() {
        ProbeCircuit c = new ProbeCircuit();
        Graphics g = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics();
        c.probe.draw(new ComponentDrawContext(null, c.circuit, c.state, g, g));
    }
}
