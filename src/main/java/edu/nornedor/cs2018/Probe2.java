/*
 * Turns a 32-bit word on a single input into MIPS assembly text drawn inside a 120 by 40 box in a
 * Logisim circuit. propagate splits the word into its instruction fields, names registers through
 * reg, builds the text and stores it as this instance's data. paintInstance reads that data back
 * when the component is redrawn. Opcodes and function codes outside the switches show as a single
 * space, and j and jal show only their mnemonic.
 */
package edu.nornedor.cs2018;

import com.cburch.logisim.data.Bounds;
import com.cburch.logisim.data.Direction;
import com.cburch.logisim.instance.InstanceDataSingleton;
import com.cburch.logisim.instance.InstanceFactory;
import com.cburch.logisim.instance.InstancePainter;
import com.cburch.logisim.instance.InstanceState;
import com.cburch.logisim.instance.Port;
import com.cburch.logisim.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Graphics;

public class Probe2 extends InstanceFactory{
    /**
     * Every propagate call of any probe writes here, so after several probes run it holds only the
     * last decode; being public and static, it is reachable without an instance.
     */
    public static String text;

    public Probe2()
    {
        super("Mips Probe");
        // Offsets are relative to the component's anchor, so the box runs from -60 to 60 across
        // and -20 to 20 down, with the anchor at its centre.
        setOffsetBounds(Bounds.create(-60, -20, 120, 40));
        // The one input sits at the midpoint of the left edge and is 32 bits wide; propagate reads
        // it as port 0.
        setPorts(new Port[] { new Port(-60, 0, Port.INPUT, 32) });
    }

    public void propagate(InstanceState state)
    {
        // All 32 bits land in a Java int, so a word with bit 31 set arrives here as a negative
        // number.
        int x = state.getPort(0).toIntValue();

        // split the 32-bit MIPS instruction word into its fields
        int opcode = x >>> 26;
        // The opcode shift uses >>> so opcode stays 0..63 even when bit 31 is set. The masks here
        // clear the sign bit first, so a plain >> is enough.
        int rs = (x & 0x03E00000) >> 21;
        int rt = (x & 0x001F0000) >> 16;
        // rd occupies bits 15 to 11 and is the destination only in R-type words.
        int rd = (x & 0x0000F800) >> 11;
        // sa, bits 10 to 6, is used only by the constant shifts sll, srl and sra.
        int sa = (x & 0x000007C0) >> 6;
        // im is sign-extended, as MIPS does for arithmetic immediates and for branch, load and
        // store offsets; andi, ori and xori zero-extend theirs, so they print im & 0xFFFF.
        int im = (short) x;
        int funct = x & 0x0000003F;
        // Example: 0x012A4020 gives opcode 0, rs 9, rt 10, rd 8 and funct 0x20, which prints as add
        // $t0,$t1,$t2.
        switch(opcode) {
            // Opcode 0 marks R-type words, and their operation comes from the function field funct
            // rather than the opcode.
            case 0x0000:
                switch(funct){
                    case 0x00:
                        // Constant shifts print the amount as a plain decimal: 0x00084080 has rt
                        // 8, rd 8 and sa 2, and gives sll $t0,$t0,2.
                        text = "sll "+reg(rd)+","+reg(rt)+","+sa;
                        break;
                    case 0x02:
                        text = "srl "+reg(rd)+","+reg(rt)+","+sa;
                        break;
                    case 0x03:
                        text = "sra "+reg(rd)+","+reg(rt)+","+sa;
                        break;
                    case 0x04:
                        // Variable shifts take the amount from register rs, which is printed last,
                        // after rt.
                        text = "sllv "+reg(rd)+","+reg(rt)+","+reg(rs);
                        break;
                    case 0x06:
                        text = "srlv "+reg(rd)+","+reg(rt)+","+reg(rs);
                        break;
                    case 0x07:
                        text = "srav "+reg(rd)+","+reg(rt)+","+reg(rs);
                        break;
                    case 0x08:
                        // jr prints only rs; rt, rd and sa are ignored.
                        text = "jr "+reg(rs);
                        break;
                    case 0x0A:
                        // movz and movn use the same rd, rs, rt order as the arithmetic cases
                        // below.
                        text = "movz "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x0B:
                        text = "movn "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x0C:
                        text = "syscall";
                        break;
                    case 0x20:
                        text = "add "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x21:
                        text = "addu "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x22:
                        text = "sub "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x23:
                        text = "subu "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x24:
                        text = "and "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x25:
                        text = "or "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x26:
                        text = "xor "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x27:
                        text = "nor "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x2A:
                        text = "slt "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    case 0x2B:
                        text = "sltu "+reg(rd)+","+reg(rs)+","+reg(rt);
                        break;
                    default:
                        // Function codes not listed here produce the same single space as an
                        // unknown opcode, so the box looks blank.
                        text = " ";
                        break;
                }break;
            case 0x0002:
                // The 26-bit jump target is never extracted, so j and jal carry no operand.
                text = "j";
                break;
            case 0x0003:
                text = "jal";
                break;
            case 0x0004:
                // The offset prints as the signed 16-bit value stored in the word, not as a target
                // address: 0x1109FFFE gives beq $t0,$t1,-2.
                text = "beq "+reg(rs)+","+reg(rt)+","+im;
                break;
            case 0x0005:
                text = "bne "+reg(rs)+","+reg(rt)+","+im;
                break;
            case 0x0008:
                // I-type words put the destination in rt and the source in rs, so rt is printed
                // first.
                text = "addi "+reg(rt)+","+reg(rs)+","+im;
                break;
            case 0x0009:
                text = "addiu "+reg(rt)+","+reg(rs)+","+im;
                break;
            case 0x000A:
                text = "slti "+reg(rt)+","+reg(rs)+","+im;
                break;
            case 0x000B:
                text = "sltiu "+reg(rt)+","+reg(rs)+","+im;
                break;
            case 0x000C:
                // Masking undoes the sign extension: 0x3108FFFF has im -1 and prints andi
                // $t0,$t0,65535.
                text = "andi "+reg(rt)+","+reg(rs)+","+(im & 0xFFFF);
                break;
            case 0x000D:
                text = "ori "+reg(rt)+","+reg(rs)+","+(im & 0xFFFF);
                break;
            case 0x000E:
                text = "xori "+reg(rt)+","+reg(rs)+","+(im & 0xFFFF);
                break;
            case 0x0023:
                // Loads and stores use offset(base) form with rs as the base: 0x8FA40004 gives lw
                // $a0,4($sp).
                text = "lw "+reg(rt)+","+im+"("+reg(rs)+")";
                break;
            case 0x002B:
                text = "sw "+reg(rt)+","+im+"("+reg(rs)+")";
                break;
            default:
                text = " ";
                break;
        }
        // text is shared by every probe, so each probe keeps its own copy for paintInstance.
        state.setData(new InstanceDataSingleton(text));
    }

    /**
     * Maps a register number to its conventional MIPS name; every caller passes a 5-bit field, so
     * num is always 0 to 31 and each value has a case.
     */
    public String reg(int num){
        // This local shadows the static text field, so calling reg never changes Probe2.text.
        String text = null;
        switch(num){
            case 0:
                text = "$zero";
                break;
            case 1:
                text = "$at";
                break;
            case 2:
                text = "$v0";
                break;
            case 3:
                text = "$v1";
                break;
            case 4:
                text = "$a0";
                break;
            case 5:
                text = "$a1";
                break;
            case 6:
                text = "$a2";
                break;
            case 7:
                text = "$a3";
                break;
            case 8:
                text = "$t0";
                break;
            case 9:
                text = "$t1";
                break;
            case 10:
                text = "$t2";
                break;
            case 11:
                text = "$t3";
                break;
            case 12:
                text = "$t4";
                break;
            case 13:
                text = "$t5";
                break;
            case 14:
                text = "$t6";
                break;
            case 15:
                text = "$t7";
                break;
            case 16:
                text = "$s0";
                break;
            case 17:
                text = "$s1";
                break;
            case 18:
                text = "$s2";
                break;
            case 19:
                text = "$s3";
                break;
            case 20:
                text = "$s4";
                break;
            case 21:
                text = "$s5";
                break;
            case 22:
                text = "$s6";
                break;
            case 23:
                text = "$s7";
                break;
            case 24:
                text = "$t8";
                break;
            case 25:
                text = "$t9";
                break;
            case 26:
                text = "$k0";
                break;
            case 27:
                text = "$k1";
                break;
            case 28:
                text = "$gp";
                break;
            case 29:
                text = "$sp";
                break;
            case 30:
                text = "$fp";
                break;
            case 31:
                text = "$ra";
                break;
            default:
                break;
        }
        return text;
    }
    /**
     * Draws a 2-pixel outline and the input port, then centres the text stored by this probe's most
     * recent propagate call, or no text before its first.
     */
    public void paintInstance(InstancePainter painter)
    {
        Graphics g = painter.getGraphics();
        // These bounds are in circuit coordinates, at the spot where the instance is placed.
        Bounds bounds = painter.getBounds();

        int x0 = bounds.getX();
        int x1 = x0 + bounds.getWidth();
        int y0 = bounds.getY();
        int y1 = y0 + bounds.getHeight();

        // Corners go top-left, top-right, bottom-right, bottom-left, so drawPolygon traces the
        // rectangle without crossing itself.
        int[] xp = new int[]{ x0, x1, x1, x0 };
        int[] yp = new int[]{ y0, y0, y1, y1 };

        GraphicsUtil.switchToWidth(painter.getGraphics(), 2);
        painter.getGraphics().drawPolygon(xp, yp, 4);


        painter.drawPort(0, "", Direction.EAST);

        // The cast matches the InstanceDataSingleton that propagate stores.
        InstanceDataSingleton data = (InstanceDataSingleton) painter.getData();
        // The centre lies half the width and half the height from the top-left corner; a box at
        // (100, 50) of size 120 by 40 centres its text at (160, 70).
        GraphicsUtil.drawCenteredText(g, data == null ? " " : (String) data.getValue(),
                bounds.getX() + bounds.getWidth() / 2,
                bounds.getY() + bounds.getHeight() / 2);
    }

    /**
     * Draws a small black circle, 9 pixels across at offset (6, 6), as the tool's icon; it does
     * not depend on any instance state.
     */
    public void paintIcon(InstancePainter painter)
    {
        Graphics g = painter.getGraphics();
        g.setColor(Color.BLACK);
        g.drawOval(6, 6, 9, 9);
    }
}
