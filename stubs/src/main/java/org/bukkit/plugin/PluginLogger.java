/** Stand-in for the Bukkit 1.9 API: a plug-in's logger; prefixes "[Name] " and hands records to the server's. */
package org.bukkit.plugin;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {

    private final String prefix;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        prefix = "[" + context.getDescription().getName() + "] ";
        if (context.getServer() != null) {
            setParent(context.getServer().getLogger());
        }
        setLevel(Level.ALL);
    }

    @Override
    public void log(LogRecord logRecord) {
        logRecord.setMessage(prefix + logRecord.getMessage());
        super.log(logRecord);
    }
}
