/*
 * Uploads one local file to a server over FTPS with Apache Commons Net and turns every failure
 * into a localized CenBusinessRuleException. sendFTPs builds the client from the protocol string,
 * connects and checks the greeting reply. It then logs in, sets the transfer type, passive mode
 * and a protected data channel, stores the file, and finally logs out and disconnects.
 * launchException is the shared failure exit: it reads a locale from a properties file, looks up
 * the message for a key and throws. main writes a small test file to the temp directory and sends
 * it.
 */
package com.cydenex.ocen.bdi.comunAddon.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

public class FTPS {

	
	/**
	 * Passed as the only format argument when building each error message in launchException.
	 */
	private final static int INPUT = 0;
	/**
	 * Error code carried by every CenBusinessRuleException thrown from this class.
	 */
	private final static int ERROR_BUSSINES_CODE = -100;
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Keys read from the szProperties file; together they give the language and country of the
	 * message bundle's locale.
	 */
	public final static String nodeLanguage="languageCode";
	public final static String nodeCountry="countryCode";
	private static final String szProperties ="ocen.bdi.interfaces.bdi";
	
	/**
	 * Returns 0 only on a successful upload, because every failure path calls launchException,
	 * which never returns normally. puerto must parse with Integer.parseInt, and binaryTransfer
	 * must be non-null because it is unboxed. A port of zero or less makes connect use the
	 * client's default port.
	 */
	public static int sendFTPs(String protocol, String server,String puerto,String username,String password, String str_FicheroRemoto, String str_FicheroLocal, Boolean binaryTransfer) throws CenBusinessRuleException{

		
		int intResul=0;
		boolean useEpsvWithIPv4=false;
		
		boolean localActive=false;
		
		FTPSClient ftps=null;
		
		int port=0;
		
		Log.getInstance().trace("FTPS Init");
		
		port=Integer.parseInt(puerto);

		//-- create the client
		Log.getInstance().trace("FTPS Protocol " +protocol);
		// "true" or "false" selects implicit or explicit TLS with the client's default protocol.
		// Anything else is a protocol name, optionally followed by ",implicit": "TLS,true" gives
		// FTPSClient("TLS", true), and any second part other than "true" (ignoring case) means
		// explicit.
		if (protocol.equals("true")){
			ftps = new FTPSClient(true);
		}else if(protocol.equals("false")){
			ftps = new FTPSClient(false);
		}else{
			// Formato "protocolo" o "protocolo,implicito"
			String[] prot = protocol.split(",");
			if (prot.length == 1){
				ftps = new FTPSClient(protocol);
			}else{
				ftps = new FTPSClient(prot[0], Boolean.parseBoolean(prot[1]));
			}
		}		

		//-- connection attempt
		try{			
			if(port>0){
					ftps.connect(server,port);
			}else{
				ftps.connect(server);
			}
			
			Log.getInstance().trace("FTPS Connected to " + server + " on " + (port>0?port:ftps.getDefaultPort()));
			int reply = ftps.getReplyCode();
			
			// A greeting that is not 2xx means the server refused the session, so the socket is
			// closed before throwing.
			if (!FTPReply.isPositiveCompletion(reply)){
				ftps.disconnect();
				Log.getInstance().error("FTPS server refused connection.");
				intResul=1;
				launchException("ErrorFtpsServerRefused");
			}
			
		}catch (IOException e){
			// Closes a half-open socket before reporting. A failure while disconnecting is only
			// logged, so the connection error is the one that gets thrown.
			if (ftps.isConnected()){
				try{
					ftps.disconnect();
				}catch (IOException f){				
					Log.getInstance().error("FTPS Could not connect to server.");
				}	
			}
			Log.getInstance().error("FTPS Could not connect to server..");
			e.printStackTrace();
			intResul=1;
			launchException("ErrorFtpsServerNoConnect");
		}

		//-- create input streams file
		
		if (intResul==0){
			try{	

				InputStream input = new FileInputStream(str_FicheroLocal);
			
		      // login with specified username and password

				if(!ftps.login(username, password)){
					ftps.logout();						
					Log.getInstance().error("FTPS Error 530 - Login or password incorrect.");
					intResul=3;
					launchException("ErrorFtps530");
				}
								
				Log.getInstance().trace("FTPS Remote system is " + ftps.getSystemType());
				
				// If binaryTransfer is false, the upload keeps FTP's default ASCII type, which
				// translates line endings.
				if(binaryTransfer){
				  if (!ftps.setFileType(FTP.BINARY_FILE_TYPE)){
						Log.getInstance().error("FTPS Error file binary.");
						intResul=3;
						launchException("ErrorFtpsFileBinary");
				 }
				}
				
				//-- The type of connection is passive
				if (localActive){
			         ftps.enterLocalActiveMode();
			    }
			    else{
			         ftps.enterLocalPassiveMode();
			    }
				
	        	ftps.setUseEPSVwithIPv4(useEpsvWithIPv4);
	        	
				ftps.getEnabledProtocols();
				
				// The FTPS standard requires PBSZ before PROT. PBSZ 0 followed by PROT P encrypts
				// the data connection as well as the control connection.
				ftps.execPBSZ(0);
				ftps.execPROT("P");

				//-- Upload file
				
		       if (!ftps.storeFile(str_FicheroRemoto, input)){
		    	   Log.getInstance().error("FTPS Error 550 - El directorio " +str_FicheroRemoto+" no tiene permisos de escritura.");
		    	   intResul=3;
		    	   input.close();
		    	   launchException("ErrorFtps550");
		       }else{
		    	   input.close();
		    	   Log.getInstance().trace("FTPS Send Ok");
		       }
		       
			}catch (FTPConnectionClosedException e){
				Log.getInstance().error("FTPS Server closed connection");
				e.printStackTrace();
				intResul=2;
				launchException("ErrorFtpsServerClosedConnection");
			}catch (IOException e){
				Log.getInstance().error("FTPS Server closed connection.");
				e.printStackTrace();
				intResul=2;
				launchException("ErrorFtpsServerClosedConnection");
			}	   

			finally{
				// Runs after success and after each exception above, including the one thrown by
				// launchException. A still-open session gets NOOP, LOGOUT and disconnect in that
				// order, and IO errors here are only logged.
				if (ftps.isConnected()){
					try{
						ftps.noop();
						ftps.logout();
						ftps.disconnect();
					}catch (IOException f){
						Log.getInstance().error("FTPS Server closed connection..");		
					}
				}
			}
		}    
		
		Log.getInstance().trace("FTPS End");
		return intResul;
	}
	
    /**
     * Builds the message for strKey from the bundle with INPUT as its format argument, then throws
     * it with ERROR_BUSSINES_CODE. A missing bundle or key throws MissingResourceException
     * instead.
     */
    private static void launchException(String strKey) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		String codeLanguage = null;
		String codeCountry = null;
		String MESSAGE = null;
		
		//Obtengo los datos para la propiedad de idioma
		codeLanguage= CenFilePropertiesHelper.getProperty(szProperties, nodeLanguage);
		codeCountry=CenFilePropertiesHelper.getProperty(szProperties,nodeCountry);
		
	    bundle = ResourceBundle.getBundle(szBundleClassName,new Locale(codeLanguage, codeCountry));
	    
	    MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(INPUT));
			
		CenBusinessRuleException e = new CenBusinessRuleException(ERROR_BUSSINES_CODE, strKey, MESSAGE);
		throw e;
				
	}
	

	/**
	 * Expects exactly five arguments (protocol, host, port, user, password) and prints each one,
	 * masking the fifth.
	 */
	public static void main(String[] args) {

		FileOutputStream out=null;
		DataOutputStream dataOutput=null;
		int result=0;

		try{
			
			System.out.println("Hay " + args.length+" argumentos");
			for (int i=0;i<args.length;i++){
				// La contraseña no se muestra
				System.out.println("Parámetro"+i+":"+(i==4?"****":args[i]));
			}
			
			if(args.length!=5){
				
				System.out.println("Parámetros incorrectos, se esperan 5 (protocol ip host ip_port user password");
				
			}else{
			
				
				String sProtocol=args[0];
				String sHost=args[1];
				String sPort=args[2];
				String sUsuario=args[3];
				String sPassword=args[4];
				String sPathLocal=System.getProperty("java.io.tmpdir");
				
				System.out.println("El tmpdir de java es "+sPathLocal);
				
				
				 //Crear el fichero de prueba.
				File fileSend = new File(sPathLocal, "FICHERO_TEST_FTPS.txt");

				// Deletes any earlier test file so only this run's content is uploaded.
				if(fileSend.exists()){
					fileSend.delete();
				}
			
				out= new FileOutputStream(fileSend);
				dataOutput= new DataOutputStream(out);
			
				
				
				String sFileTest="Esto es un fichero de test";
				
				dataOutput.writeBytes(sFileTest);
				
				
				dataOutput.flush();
				dataOutput.close();
				out.close();
				
				// Joined with "/" on every platform. The file goes to the server root in ASCII
				// mode because binaryTransfer is false.
				String str_FicheroLocal=sPathLocal+"/"+"FICHERO_TEST_FTPS.txt";
				String str_FicheroRemoto="/FICHERO_TEST_FTPS.txt";
				result=sendFTPs(sProtocol, sHost, sPort,sUsuario,sPassword, str_FicheroRemoto,str_FicheroLocal, new Boolean(false));
			
				System.out.println("El resultado de la llamada es "+result);
				
			}
		}catch(IOException e){		
			System.out.println(e.toString());
		} catch (CenBusinessRuleException e) {
			System.out.println(e.toString());
		}

	}

}
