/*
 * Registers a Logisim library named CS2018-Components whose single tool, an AddTool, places new
 * Probe2 components.
 */
package edu.nornedor.cs2018;

import com.cburch.logisim.tools.AddTool;
import com.cburch.logisim.tools.Library;
import com.cburch.logisim.tools.Tool;

import java.util.Arrays;
import java.util.List;

public class Components extends Library {
    private List<Tool> tools;

    public Components() {
        tools = Arrays.asList(new AddTool(new Probe2()));
    }

    @Override
    public String getName() {
        return "CS2018-Components";
    }

    @Override
    public String getDisplayName() {
        return "CS2018 Components";
    }

    @Override
    public List<Tool> getTools() {
        return tools;
    }

    /**
     * Returns false for every name, so no removal request succeeds.
     */
    public boolean removeLibrary(String name) {return false;}
}
