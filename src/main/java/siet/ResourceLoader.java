package siet;

import java.awt.Image;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.ImageFactory;

/**
 * This convenience class should simplify the fetching from disc of resources for an object.</p>
 * The class expects to have directly under the package of the object, a package called
 * {@code resources}, and inside two packages called {@code images} and {@code strings}. In the
 * {@code images} package should be placed all image resources that need to be loaded, while in
 * the {@code strings} should be in the form {@code ObjectNameStrings.properties}, all strings
 * for internationalization (i18n).
 * 
 * @see #getString(String)
 * @see #getImage(String)
 */
public class ResourceLoader {
  
  private static final Logger log = Logger.getLogger(ResourceLoader.class.getName());
  
  /**
   * Runtime class of the given object, so resources resolve against that object's package rather
   * than this class's.
   */
  private final Class type;
  private final ResourceBundle bundle;
  
  /**
   * The bundle name comes from the object's package and simple name, e.g. a.b.Foo loads
   * a.b.resources.strings.FooStrings; a missing bundle makes getBundle throw here, at
   * construction.
   */
  public ResourceLoader(Object object) {
    
    // type
    type = object.getClass();
    
    // strings bundle
    bundle = ResourceBundle.getBundle(new StringBuilder(type.getPackage().getName())
        .append(".resources.strings.").append(type.getSimpleName()).append("Strings").toString());
  }
  
  
  // --- methods ---
  
  /**
   * Get the string associated with the key.
   * 
   * @param key
   * 
   * @return the string or ${key} if the key is missing
   */
  public final String getString(String key) {
    
    // A missing key never reaches the caller as an exception: "title" comes back as "${title}", so
    // the gap stays visible in the UI and is logged.
    try {
      
      return bundle.getString(key);
      
    } catch (MissingResourceException exception) {
      
      // compose the missing key/string
      StringBuilder sb = new StringBuilder().append("${").append(key).append("}");
      
      // log warning
      log.log(Level.WARNING, "string not found: " + sb);

      // return the missing key/string
      return sb.toString();
    }
  }
  
  /**
   * Loads an image from the "resources/images/" package.
   * 
   * @param path is the relative location in the "resources/images/" package
   * @return the image or null
   */
  public final Image getImage(String path) {
    
    try {
      
      // Class.getResource resolves this relative path against the object's package directory.
      return ImageFactory.loadImage(type.getResource("resources/images/" + path));
      
    } catch (IllegalArgumentException exception) {
      
      log.log(Level.WARNING, "the image is not found: " + path, exception);
      
    } catch (IOException exception) {
      
      log.log(Level.WARNING, "problems reading the image: " + path, exception);
    }
    
    // if exception occured than the image is not loaded
    return null;
  }
  
  /**
   * Loads an icon from the "resources/images/" package.
   * 
   * @param path is the relative location in the "resources/images/" package
   * @return the icon or null
   * 
   * @see #getImage(String)
   */
  public final Icon getIcon(String path) {
    
    // get the image
    Image image;
    
    // if image then return icon
    if ((image = getImage(path)) != null) {
      // A failed load yields null here as well, never an empty icon.
      return new ImageIcon(image);
    }
    
    // otherwise return null
    return null;
  }
}
