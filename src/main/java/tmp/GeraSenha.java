/*
 * Runs the Criptografia encrypt and decrypt routines on fixed strings and prints each result, then
 * prints the capture devices known to the device manager. gerarChave separately makes a fresh AES
 * key and prints its bytes; main never calls it.
 */
package tmp;

import criptografia.Criptografia;

import java.util.Vector;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.media.CaptureDeviceInfo;
import javax.media.cdm.CaptureDeviceManager;

public class GeraSenha {
    
    public static void main(String[] args) {
        System.out.println(Criptografia.encriptar("SENHA_PLACEHOLDER_1"));
        System.out.println(Criptografia.decriptar("KlmVEardOBHxrD7ZrLZ2CQ=="));
        System.out.println(Criptografia.encriptar("SENHA_PLACEHOLDER_2"));
        System.out.println(Criptografia.decriptar("INgKRlG+7kvVnCM2DEzGTg=="));
        
        // A null list takes the else branch below, while an empty, non-null list prints a count of
        // 0.
        Vector devices = CaptureDeviceManager.getDeviceList(null);
        if (devices != null) {
            System.out.println("The following " + devices.size() 
                        + " capture devices are known to the JMF");
            for (int i = 0; i < devices.size(); i++) {
                System.out.println("\t" + (CaptureDeviceInfo)devices.elementAt(i));
            }
        } else {
            System.out.println("No Capture devices known to JMF");
        }
    }
    
    public static void gerarChave() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");

            System.out.println("Chave AES:");
            // Without an init call, the key size is the provider's default.
            SecretKey key = generator.generateKey();
            byte[] chave = key.getEncoded();
            System.out.print("{");
            // Bytes print as signed values from -128 to 127, with a trailing separator, so two
            // bytes give "{12, -3, }".
            for (byte b : chave) {
                System.out.print(b + ", ");
            }
            System.out.println("}");
        }
        catch (Exception e) {
            // Any failure is only printed, and the method still returns normally.
            e.printStackTrace();
        }
    }
}
