package lib.cysavik.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads display strings from a YAML file in the plugin data folder. The file is reloaded from disk
 * on every call, so edits take effect without a restart.
 */
public class StringManager {

	/**
	 * Object of the Plugin
	 */
	private final JavaPlugin plugin;
	/**
	 * Default File Name
	 */
	private final String fileName = "string.yml";
	/**
	 * File Object
	 */
	private File stringFile;
	
	/**
	 * This Constructor is to build the class
	 * @param plugin Object of the Plugin
	 */
	public StringManager(JavaPlugin plugin){
		this.plugin = plugin;
		// Starts as <data folder>/string.yml until changeFile points elsewhere.
		stringFile = new File(this.plugin.getDataFolder().getAbsolutePath(), fileName);
	}
	/**
	 * Creates the File in the Datafolder of the Plugin with the Contents of /string.yml in the Jar File.
	 * If the File already exists and overwriting is set to false, nothing is done.
	 * @param overwriting If set to true, an existing file will be replaced.
	 * @throws IOException If reading the resource or writing the file fails
	 */
	public void createFile(boolean overwriting) throws IOException{
		// Generating Plugin Folder
		if(!plugin.getDataFolder().exists()){
			// mkdir creates only the data folder itself, not any missing parent folders.
			plugin.getDataFolder().mkdir();
		}
		// A subfolder set by changeFile is created too.
		stringFile.getParentFile().mkdirs();
		// If File Exists and not Overwriting, do nothing.
		if(stringFile.exists() && !overwriting){
			return;
		}
		// If File exists and Overwriting, delete old File and generate a new.
		if(stringFile.exists() && overwriting){
			// The old file is deleted first; the FileWriter below then creates the new one.
			stringFile.delete();
		}
		// Read the Jar File
		InputStream is = plugin.getClass().getResourceAsStream("/string.yml");
		// Requires /string.yml beside the plugin class in the jar, since getResourceAsStream gives
		// null without it. No charset is given, so the platform default is used.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    String line;
	    boolean firstLine = true;
	    FileWriter writer = new FileWriter(stringFile);
	    // Write to the New File, line-by-line appending newlines if needed.
	    while((line = br.readLine()) != null){
	    	// A separator goes before every line but the first, so there is no trailing newline
	    	// and line endings become \n. For example, "a\r\nb\r\n" is written as "a\nb".
	    	if(!firstLine) writer.append("\n");
	    	writer.append(line);
	    	
	    	firstLine = false;
	    }
	    writer.close();
	    br.close();
	}
	/**
	 * Returns a String from the Value <b>value</b>. If no file or no value is found, it will return a String formatted
	 * MISSING_STRING: &ltvalue&gt
	 * @param value from <b>value</b> to read
	 * @return from <b>value</b> or <b>"MISSING_STRING: " + value</b>
	 */
	public String read(String value){
		if(!stringFile.exists()){
			return "MISSING_STRING: " + value;
		}
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(stringFile);
		return cfg.getString(value, "MISSING_STRING: " + value);
		
	}
	/**
	 * Returns a String with Color Codes from <b>value</b>. If no file or no value is found, it will return a String formatted
	 * MISSING_STRING: &ltvalue&gt
	 * @param value from <b>value</b> to read
	 * @param colorcode ColorCode used to interpret the Color
	 * @return from <b>value</b> or <b>"MISSING_STRING: " + value</b>
	 */
	public String readColor(String value, char colorcode){
		if(!stringFile.exists()){
			return "MISSING_STRING: " + value;
		}
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(stringFile);
		// For example, with colorcode '&', "&aHi" becomes "Hi" with the green chat color code in
		// front.
		return ChatColor.translateAlternateColorCodes(colorcode, cfg.getString(value, "MISSING_STRING: " + value));
	}
	/**
	 * readList Works like <b>read()</b> with the difference that it returns a List of Strings instead of only one String
	 * @param list from <b>list</b> to read
	 * @return returns the content from <b>list</b> or a <b>List</b> with <b>"MISSING_LIST: " + list</b> if the file is not found 
	 */
	public List<String> readList(String list){
		if(!stringFile.exists()){
			List<String> l = new ArrayList<String>();
			l.add("MISSING_LIST: " + list);
			return l;
		}
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(stringFile);
		// The MISSING_LIST marker is used only when the file is absent. A missing key in an
		// existing file gives whatever getStringList returns for it.
		return cfg.getStringList(list);
	}
	/**
	 * Enters <b>data</b> into <b>value</b> and writes it to the File
	 * @param value Where the value needs to be placed
	 * @param data The data to be placed into <b>value</b>
	 */
	public void set(String value, String data){
		if(!stringFile.exists()) return;
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(stringFile);
		cfg.set(value, data);
		try { cfg.save(stringFile); } catch (IOException e) {e.printStackTrace();}
	}
	/**
	 * Loads the File and writes its configuration back to it
	 * @throws IOException If problems writing to File
	 */
	public void save() throws IOException{
		if(!stringFile.exists()) return;
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(stringFile);
		// Loading and then saving rewrites the file in the library's own YAML formatting.
		cfg.save(stringFile);
	}
	
	/**
	 * Changes the File to read from.
	 * @param subdir Path Variable (everything before the name) or null
	 * @param fName FileName without Extension
	 */
	public void changeFile(String subdir, String fName){
		if(subdir != null){
			// For example, changeFile("lang", "en") reads <data folder>/lang/en.yml. The folder is
			// not created here.
			stringFile = new File(plugin.getDataFolder().getAbsolutePath() + File.separator + subdir, fName + ".yml");
		} else {
			stringFile = new File(plugin.getDataFolder().getAbsolutePath(), fName + ".yml");
		}
	}
}
