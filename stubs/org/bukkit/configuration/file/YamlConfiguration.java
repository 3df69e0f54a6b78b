// Bukkit API stand-in, handing on to bspf yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration
{
    private final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();

    public void load(File file) throws IOException, InvalidConfigurationException
    {
        try
        {
            yaml.load(file);
        }catch(org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException e)
        {
            // Drops the bspf exception's message and cause; Bukkit keeps the parser error as the
            // cause.
            throw new InvalidConfigurationException();
        }
    }

    public void save(File file) throws IOException { yaml.save(file); }
    public boolean getBoolean(String path, boolean def) { return yaml.getBoolean(path, def); }
    public String getString(String path, String def) { return yaml.getString(path, def); }
    public void set(String path, Object value) { yaml.set(path, value); }
}
