/*
 * Checks the Mips Probe through the library: the tool lookup, the shape of a placed probe and the
 * text it derives, using ProbeCircuit's real circuit.
 */
package edu.nornedor.cs2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cburch.logisim.comp.Component;
import com.cburch.logisim.data.Bounds;
import com.cburch.logisim.data.Location;
import com.cburch.logisim.tools.AddTool;
import com.cburch.logisim.tools.Tool;
import org.junit.Test;

public class ComponentsTest {
    @Test
    public void loadingTheLibraryOffersTheMipsProbeTool() {
        Tool tool = new Components().getTool("Mips Probe");
        assertTrue(tool instanceof AddTool);
        assertTrue(((AddTool) tool).getFactory() instanceof Probe2);
    }

    @Test
    public void placedProbeIsA120By40BoxWithOne32BitInputOnItsLeftEdge() {
        Component probe = new ProbeCircuit().probe;
        // ProbeCircuit places the probe at (200, 100), so the box spans x 140 to 260 and y 80 to
        // 120, with the input end 60 left of that point.
        assertEquals(Bounds.create(140, 80, 120, 40), probe.getBounds());
        assertEquals(1, probe.getEnds().size());
        assertEquals(Location.create(140, 100), probe.getEnd(0).getLocation());
        assertEquals(32, probe.getEnd(0).getWidth().getWidth());
        assertTrue(probe.getEnd(0).isInput());
    }

    @Test
    public void probeOnAConstantShowsItsAssemblyText() {
        assertEquals("add $t0,$t1,$t2", ProbeCircuit.decode(0x012A4020));
    }
}
