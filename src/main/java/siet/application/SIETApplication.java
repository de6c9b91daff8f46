/*
 * Starts the Swing frame that hosts a SIET editor with a resize plugin and a watermark plugin,
 * each shown with its enable check box. A static initializer runs once when the class loads,
 * before main. When no src folder exists in the working directory, it appends standard error and
 * output to files under logs, moving a file aside once it passes 1 MB, and loads java.util.logging
 * settings from the classpath. main only queues a MainRunnable on the event dispatch thread, and
 * the constructor builds and shows the window.
 */
package siet.application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import siet.ResourceLoader;
import siet.SIET;
import siet.plugin.resize.ResizePlugin;
import siet.plugin.watermark.WatermarkPlugin;

public class SIETApplication extends JFrame {
  
  
  static final Logger logger;
  
  static {
    
    // if not running from source than redirect the std err/out in the files: logs/System[Err|Out].log
    if (!new File("src").exists()) {
      
      // create the logs folder if needed
      new File("logs").mkdirs();
      
      // simple date format for renaming files
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
      
      // std err
      try {
        
        File logFile = new File("logs/SystemErr.log");
        
        // A log over 1 MB (1024 * 1024 bytes) is renamed with a yyyyMMddHHmmss timestamp after
        // SystemErr_, so the new stream starts a fresh file.
        if (logFile.exists() && logFile.length() > 1024 * 1024L) {
          logFile.renameTo(new File("logs/SystemErr_" + sdf.format(new Date()) + ".log"));
        }
        
        // Opened in append mode, so a log still under the limit keeps growing across runs.
        System.setErr(new PrintStream(new FileOutputStream(logFile, true)));
        
      } catch (FileNotFoundException exception) {
        
        System.err.println("WARNING: reassigning of the standard error output stream failed :: "
            + exception);
      }
      
      // std out
      try {
        
        File logFile = new File("logs/SystemOut.log");
        
        if (logFile.exists() && logFile.length() > 1024 * 1024L) {
          logFile.renameTo(new File("logs/SystemOut_" + sdf.format(new Date()) + ".log"));
        }
        
        System.setOut(new PrintStream(new FileOutputStream(logFile, true)));
        
      } catch (FileNotFoundException exception) {
        
        System.err.println("WARNING: reassigning of the standard output stream failed :: "
            + exception);
      }
      
      // configure the java loggin
      InputStream configFile = SIETApplication.class.getResourceAsStream("/logging.properties");
      
      try {
        
        LogManager.getLogManager().readConfiguration(configFile);
        
        configFile.close();
        
      } catch (IOException exception) {
        
        System.err.println("WARNING: Could not open configuration file");
        System.err.println("WARNING: Logging not configured (console output only)");
      }
    }
    
    // logger instance
    logger = Logger.getLogger(SIETApplication.class.getName());
  }
  
  
  /**
   * Resolves strings from the bundle siet.application.resources.strings.SIETApplicationStrings and
   * images from resources/images relative to this class.
   */
  private final ResourceLoader resources = new ResourceLoader(this);
  
  
  public static void main(String[] args) {
    SwingUtilities.invokeLater(new MainRunnable());
  }
  
  
  public SIETApplication() {
    super();
    
    setIconImage(resources.getImage("icon.png"));
    setTitle(resources.getString("title"));
    
    setContentPane(new SIET(new ResizePlugin(true), new WatermarkPlugin(true)));
    
    pack();
    // pack lays out the content first, and the fixed 1280 x 720 size then overrides the packed
    // size.
    setSize(1280, 720);
    
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setLocationRelativeTo(null);
    
    setVisible(true);
  }
}
