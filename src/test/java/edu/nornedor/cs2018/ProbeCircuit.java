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
import com.cburch.logisim.instance.StdAttr;
import com.cburch.logisim.proj.Project;
import com.cburch.logisim.std.wiring.Constant;
import com.cburch.logisim.tools.AddTool;

/**
 * A real Logisim circuit holding a Mips Probe placed from the library's tool; decode wires a 32-bit
 * Constant to it, as a user does.
 */
class ProbeCircuit {
    final Circuit circuit = new Circuit("main");
    final Component probe;
    final CircuitState state;

    ProbeCircuit() {
        Probe2 factory = (Probe2) ((AddTool) new Components().getTool("Mips Probe")).getFactory();
        probe = factory.createComponent(Location.create(200, 100), factory.createAttributeSet());
        CircuitMutation mutation = new CircuitMutation(circuit);
        mutation.add(probe);
        mutation.execute();
        state = new CircuitState(new Project(LogisimFile.createNew(new Loader(null))), circuit);
    }

    /** Puts the word on a Constant at the probe's input end, propagates, and returns the probe's text. */
    static String decode(int word) {
        ProbeCircuit c = new ProbeCircuit();
        AttributeSet attrs = Constant.FACTORY.createAttributeSet();
        attrs.setValue(StdAttr.WIDTH, BitWidth.create(32));
        attrs.setValue(Constant.ATTR_VALUE, word);
        CircuitMutation mutation = new CircuitMutation(c.circuit);
        mutation.add(Constant.FACTORY.createComponent(c.probe.getEnd(0).getLocation(), attrs));
        mutation.execute();
        c.state.markComponentsDirty(c.circuit.getNonWires());
        c.state.getPropagator().propagate();
        return Probe2.text;
    }
}
