/*
 * Opens an empty window and prints to standard output the name of each Java Media Framework
 * capture device whose format list starts with an audio format. main does all the work on the
 * Swing event thread: it builds and shows the frame, fetches the full device list, filters it into
 * audioDevices, then prints that vector. The device vectors and the combo box are static fields
 * shared by main and the frame's lazy getters.
 */
package comm;

import java.awt.Rectangle;
import java.util.Vector;

import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.format.AudioFormat;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Devices extends JFrame {


	  private static final long serialVersionUID = 1L;
	  private JPanel jContentPane = null;
	  /**
	   * Created lazily by getJComboBox and placed at fixed bounds, because the content pane has no
	   * layout manager.
	   */
	  static JComboBox jComboBox = null;	
	  static Vector devices;				
	  static Vector audioDevices;			
	  static Vector videoDevices;			

	  private JComboBox getJComboBox() {
	    if (jComboBox == null) {
	      jComboBox = new JComboBox();
	      jComboBox.setBounds(new Rectangle(1, 51, 404, 26));
	    }
	    return jComboBox;
	  }

	  public static void main(String[] args) {
	    SwingUtilities.invokeLater(new Runnable() {
	      public void run() {
	        Devices thisClass = new Devices();
	        thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        thisClass.setVisible(true);
	        // A null format asks the manager for every registered device of any kind.
	        devices = CaptureDeviceManager.getDeviceList(null);
	        if (devices != null && devices.size() > 0) {
	          int deviceCount = devices.size();
	          audioDevices = new Vector();


	          for (int i = 0; i < deviceCount; i++) {
	            CaptureDeviceInfo cdi = (CaptureDeviceInfo) devices.elementAt(i);
	            Format formats[] = cdi.getFormats();
	            // only the first format of each device is checked
	            int j = 0;
	            if (j < formats.length && formats[j] instanceof AudioFormat) {
	              audioDevices.addElement(cdi);
	            }
	          }
	        }
	        // audioDevices stays null when no devices are reported, so nothing is printed.
	        if (audioDevices != null) {
	          for (int i = 0; i < audioDevices.size(); i++) {
	            CaptureDeviceInfo cdi = (CaptureDeviceInfo) audioDevices.
	                elementAt(i);
	            System.out.println(cdi.getName());
	          }
	        }

	      }
	    });
	  }


	  public Devices() {
	    super();
	    initialize();
	  }

	  private void initialize() {
	    this.setSize(420, 260);
	    this.setContentPane(getJContentPane());
	    this.setTitle("JFrame");
	  }

	  private JPanel getJContentPane() {
	    if (jContentPane == null) {
	      jContentPane = new JPanel();
	      jContentPane.setLayout(null);
	      jContentPane.add(getJComboBox(), null);
	    }
	    return jContentPane;
	  }

}
