/*
 * Shows a live camera feed inside a Swing panel and grabs still frames from it as JPEG bytes.
 * startCamera builds a started media player and adds its video component to the panel. getImage
 * then pulls the current frame through the player's frame-grabbing control, redraws it into an RGB
 * image and encodes it. gravaImg or gravaImgByte write such bytes to disk, and closePlayer
 * releases the player. Failures are logged and rethrown as StandardException, which must be
 * unchecked since methods here throw it without declaring it.
 */
package comm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.cdm.CaptureDeviceManager;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.util.BufferToImage;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import standard.StandardException;
import standard.StandardLogger;

public class PanelCamera extends JPanel {
	
   public Player player = null;
   public CaptureDeviceInfo di = null;
   public MediaLocator ml = null;
   public VideoFormat vf = null;

   private static final long serialVersionUID = 1L;

   
   public PanelCamera() {
      initialize();
   }


   private void initialize() throws StandardException {
      this.setLayout(new BorderLayout());
      this.setSize(327, 259);
      this.setVisible(true);
      this.setBackground(Color.BLACK);
   }

   /**
    * The first argument is looked up as a capture device name and stored in di; the second is the
    * locator string the player is actually created from. Creating the player already realized
    * blocks until the media is ready, so its visual component can be added at once.
    */
   public void startCamera(String vf, String device) {

      Component comp;
      this.di = CaptureDeviceManager.getDevice(vf);
      this.ml =  new MediaLocator(device);
      
      try {
    	  
		player = Manager.createRealizedPlayer(this.ml);
		player.start();
		
		
		 // Media with no video yields no visual component, and then nothing is added to the panel.
		 if ((comp = player.getVisualComponent()) != null) {
		        this.add(comp, BorderLayout.CENTER);
		 } 
		 
	} catch (Exception e) {
		StandardLogger.getInstance().getLogger().error("Erro ao iniciar a câmera, verifique as configurações.",e);
		throw new StandardException ("Erro ao iniciar a câmera, verifique as configurações.", e);
	}
   }
   
   
   /**
    * Writes the bytes unchanged, so a stream from getImage produces a JPEG file; any existing file
    * at that path is replaced.
    */
   public void gravaImg(String endereco, ByteArrayOutputStream baos) throws StandardException {
   
	   try {
		   
			File arquivo = new File (endereco);
		    FileOutputStream fout = new FileOutputStream(arquivo);
		    // The finally block closes the stream even when the write fails.
		    try {
		    	fout.write(baos.toByteArray());
		    } finally {
		    	fout.close();
		    }
		    		    
	   } catch (IOException e) {
		   StandardLogger.getInstance().getLogger().error("Erro ao gravar imagem da Câmera! ", e);
	       throw new StandardException ("Erro ao gravar imagem da Câmera! ", e);
	   }
   }
   
   public void gravaImgByte(String enderecoEscrita, byte[] arquivo) throws StandardException {

	   try {
		    // ImageIO.read returns null for bytes no reader recognizes, and write then throws
		    // IllegalArgumentException, which is not caught here.
		    BufferedImage img = ImageIO.read(new ByteArrayInputStream(arquivo));
		    ImageIO.write(img, "JPG", new File(enderecoEscrita));
	   }
	   catch(IOException e) {
		   StandardLogger.getInstance().getLogger().error("Erro ao gravar imagem da Câmera! ", e);
	       throw new StandardException ("Erro ao gravar imagem da Câmera! ", e);
	   }
   }
   
  /**
   * startCamera must have run first; after closePlayer the player is null and this call fails.
   */
  public ByteArrayOutputStream getImage() throws StandardException {
   	    
      FrameGrabbingControl fgc = (FrameGrabbingControl)this.player.getControl("javax.media.control.FrameGrabbingControl");
      Buffer buf = fgc.grabFrame();
      BufferToImage btoi = new BufferToImage((VideoFormat)buf.getFormat());
      Image img = btoi.createImage(buf);

      // Copying into an opaque RGB image gives the JPEG writer an image type it can encode.
      BufferedImage bufferedImage = toBufferedImage(img);   
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      
      try {
		ImageIO.write(bufferedImage, "JPG", baos);
	} catch (IOException e) {
		StandardLogger.getInstance().getLogger().error("Não foi possivel encontrar o dispositivo para a captura da imagem. ", e);
	    throw new StandardException ("Não foi possivel encontrar o dispositivo para a captura da imagem. ", e);
	}
      
      return baos;     
      
   }
  
  /**
   * Width and height are -1 while the image's size is not yet known, and BufferedImage would
   * reject them.
   */
  private BufferedImage toBufferedImage(Image src) {
      int w = src.getWidth(null);
      int h = src.getHeight(null);
      int type = BufferedImage.TYPE_INT_RGB;
      BufferedImage dest = new BufferedImage(w, h, type);
      Graphics2D g2 = dest.createGraphics();
      g2.drawImage(src, 0, 0, null);
      g2.dispose();
      return dest;
  }

   public Image bufferedImageToImage(BufferedImage bufferedImage){
       return Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
   }
   
   public ImageIcon byteToImageIcon(byte[] imgBytes){     
       return new ImageIcon(imgBytes);
   }
   
   /**
    * Setting the field to null makes repeated calls do nothing and means startCamera must run
    * again before getImage.
    */
   public void closePlayer() {
	   if(this.player != null) {
		   this.player.close();
		   this.player.deallocate();
		   this.player = null;
	   }
   }
}
