package edu.nornedor.cs2018;

import com.cburch.logisim.circuit.Circuit;
import com.cburch.logisim.circuit.CircuitMutation;
import com.cburch.logisim.circuit.CircuitState;
import com.cburch.logisim.comp.Component;
import com.cburch.logisim.data.AttributeSet;
import com.cburch.logisim.data.BitWidth;
import com.cburch.logisim.data.Location;
import com.cburch.logisim.file.Loader;
import com.cburch.logisim.file.LogisimFile;
import com.cburch.logisim.instance.InstanceDataSingleton;
import com.cburch.logisim.instance.StdAttr;
import com.cburch.logisim.proj.Project;
import com.cburch.logisim.std.wiring.Constant;
import com.cburch.logisim.tools.AddTool;

/**
 * A real Logisim circuit holding a Mips Probe placed from the library's tool; wire puts a 32-bit
 * Constant to it, as a user does.
 */
class ProbeCircuit {
    final Circuit circuit = new Circuit("main");
    final CircuitState state = new CircuitState(new Project(LogisimFile.createNew(new Loader(null))), circuit);
    final Component probe = addProbe(100);

    /** Places a probe from the library's tool with its input end at (140, y). */
    Component addProbe(int y) {
        Probe2 factory = (Probe2) ((AddTool) new Components().getTool("Mips Probe")).getFactory();
        Component added = factory.createComponent(Location.create(200, y), factory.createAttributeSet());
        CircuitMutation mutation = new CircuitMutation(circuit);
        mutation.add(added);
        mutation.execute();
        return added;
    }

    /** Puts the word on a Constant at the probe's input end and propagates. */
    void wire(Component probe, int word) {
        AttributeSet attrs = Constant.FACTORY.createAttributeSet();
        attrs.setValue(StdAttr.WIDTH, BitWidth.create(32));
        attrs.setValue(Constant.ATTR_VALUE, word);
        CircuitMutation mutation = new CircuitMutation(circuit);
        mutation.add(Constant.FACTORY.createComponent(probe.getEnd(0).getLocation(), attrs));
        mutation.execute();
        state.markComponentsDirty(circuit.getNonWires());
        state.getPropagator().propagate();
    }

    /** The text that the probe paints. */
    String shown(Component probe) {
        return (String) ((InstanceDataSingleton) state.getData(probe)).getValue();
    }

    /** Returns the text of a new probe wired to the word. */
    static String decode(int word) {
        ProbeCircuit c = new ProbeCircuit();
        c.wire(c.probe, word);
        return c.shown(c.probe);
    }
}
