package lib.cysavik.util;

import de.cysavik.library.BukkitLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * An error logger for saving the last actions and handling with that error reports
 * Like writing and uploading them.
 * 
 *
 */
public class ErrorLogger {
	private final JavaPlugin plugin;
	private final List<String> activityList = new ArrayList<String>();
	private int maxEntriesOnActivityList = 1;
	private final File errorLogFile;
	private final String UPLOAD_URL = "http://www.errorreports.example/error_report.php";
	
	
	/**
	 * You have your own error log file on plugin folder from now on
	 * 
	 * @param plugin JavaPlugin classname
	 */
	public ErrorLogger(JavaPlugin plugin) {
		this.plugin = plugin;
		if(!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdir();
		this.errorLogFile = new File(plugin.getDataFolder().getAbsolutePath(), "error.log");
		try {
			if(!this.errorLogFile.exists()) this.errorLogFile.createNewFile();
		} catch (IOException e) {e.printStackTrace();}
	}
	
	/**
	 * Add an activity to activity list (internal in program)
	 * 
	 * @param activity Activity name
	 */
	public void addActivity(String activity) {
		// Logging is on unless the config explicitly disables it.
		if(!BukkitLoader.getInstance().getConfig().getBoolean("ErrorLogging.EnableErrorLogger", true)) 
			return;
		// The oldest entry is dropped once the limit is reached. With the default limit of 1, only
		// the latest activity is kept.
		if(this.activityList.size() == maxEntriesOnActivityList) this.activityList.remove(0);
		this.activityList.add(this.getTime() + " :: " + activity);
	}
	
	/**
	 * Set the maximum of activities, to save permanently
	 * 
	 * @param count Number
	 */
	public void setSavedLastActivityAmount(int count) {
		this.maxEntriesOnActivityList = count;
	}
	
	/**
	 * Write (overwrite) all activity entries to error log
	 */
	public void writeToFile() {
		if(!BukkitLoader.getInstance().getConfig().getBoolean("ErrorLogging.EnableErrorLogger", true)) 
			return;
		try {
			// Deleting and recreating the file means it holds only the current activity list, even
			// though the writer opens in append mode.
			if(this.errorLogFile.exists()) this.errorLogFile.delete();
			this.errorLogFile.createNewFile();
			FileWriter fw = new FileWriter(this.errorLogFile,true);   
			BufferedWriter bw = new BufferedWriter(fw);
			
			for(String content : this.activityList) {
				bw.write(content);
				bw.newLine();
			}
			
			bw.close();
			fw.close();
		} catch (IOException e) {e.printStackTrace();}
	}
	
	/**
	 * Upload error report to the report server (if enabled in config)
	 * If there is no error log file or the upload fails, it returns false.
	 */
	@SuppressWarnings("resource")
	public boolean uploadErrorReport() {
		if(!this.errorLogFile.exists()) return false;
		// Uploading is off unless the config enables it.
		if(!BukkitLoader.getInstance().getConfig().getBoolean("ErrorLogging.AutoErrorReportUpload", false)) 
			return false;
		try (FileInputStream fis = new FileInputStream(this.errorLogFile)) {
            URL url = new URL(UPLOAD_URL);
            HttpURLConnection connect = (HttpURLConnection) url.openConnection();
            connect.setDoInput(true);
            connect.setDoOutput(true);
            connect.setUseCaches(false);
            connect.setRequestMethod("POST");
            connect.setRequestProperty("Connection", "Keep-Alive");
            connect.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary "*****" declared here must match the "--*****" separators written into
            // the body, or the server cannot split the parts.
            connect.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            connect.setRequestProperty("uploaded_file", this.plugin.getDataFolder().getAbsolutePath() + 
            		File.separator + "error.log");
            DataOutputStream dos = new DataOutputStream(connect.getOutputStream());
            dos.writeBytes("--*****\r\n");
            dos.writeBytes("Content-Disposition: form-data;name=\"uploaded_file\";filename=\"" + this.plugin.getDataFolder().getAbsolutePath() + 
            		File.separator + "error.log" + "\"\r\n");
            dos.writeBytes("\r\n");
            // The file is read in chunks of at most 1 MiB, each sized by what the stream reports
            // as available.
            int maxBufSize = 1024 * 1024;
            int avBytes = fis.available();
            int bufSize = Math.min(avBytes, maxBufSize);
            byte[] buffer = new byte[bufSize];
            int readBytes = fis.read(buffer, 0, bufSize);
            while (readBytes > 0) {
                dos.write(buffer, 0, bufSize);
                avBytes = fis.available();
                bufSize = Math.min(avBytes, maxBufSize);
                readBytes = fis.read(buffer, 0, bufSize);
            }
            dos.writeBytes("\r\n");
            // The second form part carries the plugin name. The closing boundary ends with "--".
            dos.writeBytes("--*****\r\n");
            dos.writeBytes("Content-Disposition: form-data;name=\"plugin\"\r\n");
            dos.writeBytes("\r\n");
            dos.writeBytes(this.plugin.getName() + "\r\n");
            dos.writeBytes("--*****--\r\n");
            dos.close();
            
            try (BufferedReader br = new BufferedReader(new InputStreamReader(connect.getInputStream()))) {
                // Counts as success only when the first response line is exactly "success".
                return "success".equals(br.readLine());
            }
		} catch(IOException e) {e.printStackTrace();}
		return false;
	}
	
	/**
	 * Get formatted time string
	 * @return Date string
	 */
	private String getTime() {
		// The pattern gives the day first and uses a 24-hour clock. A new formatter per call means
		// no SimpleDateFormat instance is shared, since that class is not thread-safe.
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		return sdf.format(d);
	}

}
