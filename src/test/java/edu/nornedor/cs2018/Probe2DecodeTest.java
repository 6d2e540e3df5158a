/*
 * Checks the text a probe derives from a 32-bit word: each probe keeps its own text, and
 * immediates are sign- or zero-extended by instruction.
 */
package edu.nornedor.cs2018;

import static edu.nornedor.cs2018.ProbeCircuit.decode;
import static org.junit.Assert.assertEquals;

import com.cburch.logisim.comp.Component;
import org.junit.Test;

public class Probe2DecodeTest {
    @Test
    public void eachProbeShowsTheWordOnItsOwnInput() {
        ProbeCircuit c = new ProbeCircuit();
        // A second probe at y 200 shares the circuit, so each must read only its own input.
        Component second = c.addProbe(200);
        c.wire(c.probe, 0x012A4020);
        c.wire(second, 0x00094400);
        assertEquals("add $t0,$t1,$t2", c.shown(c.probe));
        assertEquals("sll $t0,$t1,16", c.shown(second));
    }

    @Test
    public void arithmeticImmediatesAndOffsetsAreSigned() {
        // Low halves 0xFFF8 and 0xFFFC sign-extend to -8 and -4.
        assertEquals("addi $sp,$sp,-8", decode(0x23BDFFF8));
        assertEquals("lw $ra,-4($sp)", decode(0x8FBFFFFC));
    }

    @Test
    public void logicalImmediatesAreZeroExtended() {
        assertEquals("ori $t0,$t0,65535", decode(0x3508FFFF));
    }

    @Test
    public void unlistedOpcodeOrFunctionCodeShowsNoText() {
        // An unrecognised word yields a single space, not empty text.
        assertEquals(" ", decode(0xFC000000));
        assertEquals(" ", decode(0x0000003F));
    }
}
