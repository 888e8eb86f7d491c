/*
 * Static helpers for a Bukkit plugin: hashing text to an MD5 hex string, copying bundled classpath
 * resources into the plugin's data folder, rendering an exception's stack trace as text, reading
 * build metadata from a bundled mvn.yml, and turning named color tags into chat colors. The
 * methods share no state and need no call order; MAVENSECTION only supplies the YAML keys that
 * getMavenProperty looks up.
 */
package lib.cysavik.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class UtilManager {
	
	/**
	 * Each constant carries the exact key string used in mvn.yml, so renaming a constant is
	 * harmless but changing its string breaks the lookup.
	 */
	public enum MAVENSECTION {
		VERSION("version"),
		BUILD_NUMBER("buildNumber"),
		BUILD_TIME("buildTime"),
		BUKKIT_ID("bukkitID"),
		BUKKIT_NAME("bukkitName"),
		BUKKIT_URL("bukkitURL");
		
		String content;
		
		private MAVENSECTION(String content) {
			this.content = content;
		}
		
		public String getValue() {
			return this.content;
		}
	}
	
	/**
	 * Returns 32 lowercase hex characters (16 digest bytes, two digits each), or the literal
	 * NO_HASH if the JVM has no MD5 provider.
	 */
	public static String getMD5(String value) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently on differently configured machines.
			md5.update(value.getBytes());
			byte[] digest = md5.digest();
			StringBuffer sb = new StringBuffer();
			// Masking with 0xFF turns the signed byte into 0..255, written as two hex digits, e.g. -1
			// gives ff rather than ffffffff and 9 gives 09.
			for(byte b : digest) sb.append(String.format("%02x", b & 0xFF));
			return sb.toString();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "NO_HASH";
	}
	
	/**
	 * Copies a classpath resource line by line into the data folder root; an existing file is kept
	 * unless overwrite is true.
	 */
	public static void extractFile(final JavaPlugin plugin, String subDirectory, String fileName, final boolean overwrite) throws IOException {
		File targetFile = new File(plugin.getDataFolder().getAbsolutePath(), fileName);
		
		if(!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdir();
		
		if(targetFile.exists() && !overwrite) return;
		else if(targetFile.exists() && overwrite) targetFile.delete();
		
		// Normalises the resource prefix to an absolute classpath path, e.g. null becomes "/" and
		// "config" becomes "/config/".
		if(subDirectory == null) subDirectory = "";
		if(!subDirectory.startsWith("/")) subDirectory = "/" + subDirectory;
		if(!subDirectory.endsWith("/")) subDirectory += "/";
		
		InputStream is = plugin.getClass().getResourceAsStream(subDirectory + fileName);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line;
		boolean firstLine = true;
		
		FileWriter writer = new FileWriter(targetFile);
		// Lines are rejoined with "\n" and no newline is written after the last one, so Windows
		// line endings are normalised and a trailing newline is dropped.
		while((line = br.readLine()) != null) {
			if(!firstLine) writer.append("\n");
			writer.append(line);
			if(firstLine) firstLine = false;
		}
		writer.close();
		br.close();
	}
	
	/**
	 * Same copy as the overload above, but into a subfolder of the data folder, creating the whole
	 * subfolder chain with mkdirs first.
	 */
	public static void extractFile(final JavaPlugin plugin, String subDirectory, String fileName, String subFolder, final boolean overwrite) throws IOException {
		File targetFile = new File(plugin.getDataFolder().getAbsolutePath() + File.separator + subFolder, fileName);
		
		if(!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdir();
		if(!new File(plugin.getDataFolder().getAbsolutePath() + File.separator + subFolder).exists()) new File(plugin.getDataFolder().getAbsolutePath() + File.separator + subFolder).mkdirs();
		
		if(targetFile.exists() && !overwrite) return;
		else if(targetFile.exists() && overwrite) targetFile.delete();
		
		if(subDirectory == null) subDirectory = "";
		if(!subDirectory.startsWith("/")) subDirectory = "/" + subDirectory;
		if(!subDirectory.endsWith("/")) subDirectory += "/";
		
		InputStream is = plugin.getClass().getResourceAsStream(subDirectory + fileName);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line;
		boolean firstLine = true;
		
		FileWriter writer = new FileWriter(targetFile);
		while((line = br.readLine()) != null) {
			if(!firstLine) writer.append("\n");
			writer.append(line);
			if(firstLine) firstLine = false;
		}
		writer.close();
		br.close();
	}
	
	public static String printStackTraceToString(Exception e) {
	    StringWriter swriter = new StringWriter();
	    PrintWriter pwriter = new PrintWriter( swriter );
	    e.printStackTrace( pwriter );
	    return swriter.toString();
	}
	
	/**
	 * Reloads /mvn.yml from the jar on every call; getString gives null when the key is absent.
	 */
	public static String getMavenProperty(JavaPlugin plugin, MAVENSECTION sec) {
		InputStream is = plugin.getClass().getResourceAsStream("/mvn.yml");
		FileConfiguration mvn = YamlConfiguration.loadConfiguration(is);
		return mvn.getString(sec.getValue());
	}
	
	public static String convertColornameToChatColor(String message) {
		HashMap<String, String> colorCodes = new HashMap<>();
		colorCodes.put("<black>", "&0");
		colorCodes.put("<dark_blue>", "&1");
		colorCodes.put("<green>", "&2");
		colorCodes.put("<dark_aqua>", "&3");
		colorCodes.put("<dark_red>", "&4");
		colorCodes.put("<purple>", "&5");
		colorCodes.put("<gold>", "&6");
		colorCodes.put("<grey>", "&7");
		colorCodes.put("<dark_grey>", "&8");
		colorCodes.put("<blue>", "&9");
		colorCodes.put("<bright_green>", "&a");
		colorCodes.put("<aqua>", "&b");
		colorCodes.put("<red>", "&c");
		colorCodes.put("<pink>", "&d");
		colorCodes.put("<yellow>", "&e");
		colorCodes.put("<white>", "&f");
		
		String output = message;
		// HashMap order is unspecified, which is fine because no tag is a substring of another;
		// any literal & code already in the message is also translated, e.g. "<red>Hi &lB" becomes
		// red text with a bold B.
		for(String cc : colorCodes.keySet())
			output = output.replace(cc, colorCodes.get(cc));
		return ChatColor.translateAlternateColorCodes('&', output);
	}
	
}
