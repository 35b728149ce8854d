package com.cydenex.ocen.man.maint_exec.servlets7;

import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.codec.binary.Base64;

/**
 * This class is a helper that allows you to make requests to information servers that allow you to
 * interact via HTTPS requests/responses.
 */
public class CenManHttpsConnectionHelper {

    /**
     * String format identifier to identify the content type of the request
     */
    private static final String _ACCEPT_CONTENT_TYPE = "Accept-Type";

    /**
     * String format identifier to identify the content type of the output data
     */
    private static final String _REQUEST_CONTENT_TYPE = "Content-Type";

    
    /**
     * This header is written only when hOptionalInterfaceData holds a "userPass" entry. It is set
     * after the htHeader loop, so it replaces any Authorization entry from htHeader.
     */
    private static final String _AUTHORIZATION = "Authorization";
    /**
     * The trailing space separates the scheme from the encoded credentials. For example,
     * "user:pass" is sent as "Basic dXNlcjpwYXNz".
     */
    private static final String _TYPE_AUTHORIZATION = "Basic ";
    
    /**
     * Inner class to avoid HostnameVerification problems when we are going to access a remote URL for data acquisition.
     * Every hostname is accepted.
     */
    protected static class DummyHostnameVerifier implements HostnameVerifier {

        /**
         * Verify if the host name is correct.
         * 
         * @param s Host name
         * @param sslSession SSL session
         * @return Always True since all hostnames are valid.
         */
        @Override
        public boolean verify(final String s,final SSLSession sslSession) {
            return true;
        }

    }

    /**
     * This method is used to obtain data from a web server through an HTTPS request either GET or POST.
     * When the HTTPS method is POST, additionalDataLineList is a list of List objects with String data
     * to send to post.
     * 
     * @param szUrl HTTPS request URL
     * @param additionalDataLineList List of Strings to send in the HTTP request body
     * @param szInputType String with the content type to be obtained
     * @param szRequestMethod String with the type of request: POST/GET
     * @param hOptionalInterfaceData Map with additional information on additional data to be sent in the header of the HTTP request
     * @param htHeader structure that must be sent in the HTTP request
     * @return Answer sent by the requested server as a string
     * @throws IOException if the method fails
     */
    public static String obtainStringDataFromHttpsUrl(final String szUrl, final List additionalDataLineList,
                                                      final String szInputType, final String szOutputType, final String szRequestMethod,
                                                      final Map hOptionalInterfaceData, Hashtable<String, String> htHeader) throws IOException {

        // new URL throws MalformedURLException, which is an IOException, for a malformed string
        // before any connection is attempted.
        return obtainStringDataFromHttpsUrl(new URL(szUrl), additionalDataLineList, szInputType,szOutputType,
                                            szRequestMethod, hOptionalInterfaceData, htHeader);

    }

    /**
     * This method is used to obtain data from a web server through an HTTPS request either GET or POST.
     * When the HTTPS method is POST, additionalDataLineList is a list of List objects with the data to be sent to the post.
     * 
     * @param objUrl HTTPS request URL
     * @param additionalDataLineList List of Strings to send in the HTTP request body
     * @param szInputType String with the content type to be obtained
     * @param szRequestMethod String with the type of request: POST/GET
     * @param hOptionalInterfaceData Map with additional information on additional data to be sent in the header of the HTTP request
     * @param htHeader Structure that must be sent in the HTTP request
     * @return Answer sent by the requested server as a string
     * @throws IOException If the method fails
     */
    public static String obtainStringDataFromHttpsUrl(final URL objUrl, final List additionalDataLineList,
                                                      final String szInputType, final String szOutputType, final String szRequestMethod,
                                                      final Map hOptionalInterfaceData, Hashtable<String, String> htHeader) throws IOException {

        // The whole response body is read into memory, and the response stream is closed by
        // inputStreamToString.
        InputStream isResponse = obtainDataFromHttpsUrl(objUrl, additionalDataLineList, szInputType,szOutputType,
                                                          szRequestMethod, hOptionalInterfaceData, htHeader);
        if (isResponse == null) {
            throw new IOException("No response received");
        }
        return inputStreamToString(isResponse);
    }
  

    /**
     * This method is used to obtain data from a web server via an HTTPS request either GET or POST.
     * When the HTTPS method is POST, additionalDataLineList is a list of List objects with the data to send to post.
     * 
     * @param szUrl HTTPS request URL
     * @param additionalDataLineList List of Strings to send in the HTTP request body
     * @param szInputType String with the content type to be obtained
     * @param szRequestMethod String with the type of request: POST/GET
     * @param hOptionalInterfaceData Map with additional information on additional data to be sent in the header of the HTTP request
     * @param htHeader structure that must be sent in the HTTP request
     * @return Answer sent by the requested server like input stream
     * @throws IOException If the method fails
     */
    public static InputStream obtainInputStreamDataFromHttpsUrl(final String szUrl, final List additionalDataLineList,
                                                                final String szInputType, final String szOutputType, final String szRequestMethod,
                                                                final Map hOptionalInterfaceData,
                                                                Hashtable<String, String> htHeader) throws IOException {

        // new URL throws MalformedURLException, which is an IOException, for a malformed string.
        // The returned stream belongs to the caller, who must close it.
        return obtainInputStreamDataFromHttpsUrl(new URL(szUrl), additionalDataLineList, szInputType, szOutputType,
                                                 szRequestMethod, hOptionalInterfaceData, htHeader);

    }

    /**
     * This method is used to obtain data from a web server through an HTTPS request either GET or POST.
     * When the HTTPS method is POST, additionalDataLineList is a List of data 
     * objects to send to post with POST method they are sent by the output channel.
     * 
     * @param objUrl HTTPS request URL
     * @param additionalDataLineList List of Strings to send in the HTTP request body
     * @param szInputType String with the content type to be obtained
     * @param szRequestMethod String with the type of request: POST/GET
     * @param hOptionalInterfaceData Map with additional information on additional data to be sent in the header of the HTTP request
     * @param htHeader structure that must be sent in the HTTP request
     * @return Answer sent by the requested server as input stream
     * @throws IOException If the method fails
     */
    public static InputStream obtainInputStreamDataFromHttpsUrl(final URL objUrl, final List additionalDataLineList,
                                                                final String szInputType, final String szOutputType, final String szRequestMethod, 
                                                                final Map hOptionalInterfaceData,
                                                                Hashtable<String, String> htHeader) throws IOException {
        // This returns null instead of throwing when the connection, the request or the response
        // read fails, so callers must check for null.
        return obtainDataFromHttpsUrl(objUrl, additionalDataLineList, szInputType, szOutputType, szRequestMethod,
                         hOptionalInterfaceData, htHeader);

    }

    /**
     * This method is used to obtain data from a web server through an HTTPS request either GET or POST.
     * When the HTTPS method is POST, additionalDataLineList is a List of data objects to be sent to the post, the data is sent by the output channel.
     * 
     * @param objUrl HTTPS request URL
     * @param additionalDataLineList List of Strings to send in the HTTP request body
     * @param szInputType String with the content type to be obtained
     * @param szRequestMethod String with the type of request: POST/GET
     * @param hOptionalInterfaceData Map with additional information on additional data to be sent in the header of the HTTP request
     * @param htHeader structure that must be sent in the HTTP request
     * @return Answer sent by the requested server as input stream, or null if the connection fails
     * @throws SSLException if there are problems with the authentication and configuration of the communications channel with the service
     * @throws ProtocolException if the method fails
     */
    protected static InputStream obtainDataFromHttpsUrl(final URL objUrl, final List additionalDataLineList,
                                                        final String szInputType, final String szOutputType, final String szRequestMethod, 
                                                        final Map hOptionalInterfaceData,
                                                        Hashtable<String, String> htHeader) throws SSLException,
                                                                                                   ProtocolException {
        // Declared outside the try block so the connection is reachable after it. No disconnect is
        // performed here, leaving the connection to the platform's keep-alive handling.
        HttpsURLConnection objHttpsConn = null;
        // This stays null if any step in the try block throws an IOException. That null is the
        // method's only failure signal.
        InputStream isRet = null;
        //
        // Certificates and hostnames are checked by the platform defaults.
        //
        SSLContext ctx = createEasySSLContext();
        //
        // Establish HTTPS connection
        //
        try {
            // objUrl must use the https scheme. For an http URL the cast throws
            // ClassCastException, which the catch below does not handle.
            objHttpsConn = (HttpsURLConnection)objUrl.openConnection();
            // ctx is null only when createEasySSLContext failed. In that case the connection keeps
            // the default socket factory of HttpsURLConnection.
            if (ctx != null) {
                // The factory is set on this connection only, so the JVM-wide default socket
                // factory is left unchanged.
                objHttpsConn.setSSLSocketFactory(ctx.getSocketFactory());
            }
            // no cache
            objHttpsConn.setUseCaches(false);
            // connection timeout of 8 seconds
            objHttpsConn.setConnectTimeout(8000);
            //
            // Send information
            //
            sendHttpsRequest(objHttpsConn, szRequestMethod, additionalDataLineList, szInputType,szOutputType,
                             hOptionalInterfaceData, htHeader);
            // getInputStream sends the request if it has not gone yet and waits for the response.
            // For an HTTP status of 400 or above it throws an IOException, so error responses also
            // end as null.
            isRet = objHttpsConn.getInputStream();
        } catch (IOException ioErr) {
            // The exception is logged at info level and swallowed, so the caller sees only the
            // null return.
            Log.getInstance().info("Error:" + ioErr.getLocalizedMessage());
        }

        return isRet;
    }

    /**
     * Obtain SSL context for certificate validation
     * @return SSLContext that validates certificates with the default trust managers, or null if it cannot be created
     */
    private static SSLContext createEasySSLContext() {
      SSLContext  sCtxt = null;
        try {
           // "TLS" lets the installed provider choose which protocol versions it supports.
           sCtxt = SSLContext.getInstance("TLS");
           // Null key and trust managers make init use the JVM's default key store and default
           // trust store.
           sCtxt.init(null, null, new SecureRandom());
        } catch (Exception e) {
            // The failure is only logged, and the method returns null. obtainDataFromHttpsUrl then
            // keeps the default socket factory.
            Log.getInstance().error(e.getMessage());
        }
        return sCtxt;
    }

    /**
     * Validation class for the X509 Trust Manager
     */
    protected static class MyX509TrustManager implements X509TrustManager {

        /**
         * Client validation
         * @param chain Client certificate
         * @param authType Type of request
         */
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
          // Vacío para no chequear el certificado.
        }

        /**
         * Server validation
         * @param chain Server certificate
         * @param authType Type of request
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            // Vacío para no chequear el certificado.
        }

        /**
         * Obtains accepted certificates by the service
         * @return null
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // when no validation method is defined, null is set.
            return null;
        }
    }

    /**
     * Sends the request to the https server. The body of the http message is a list of Strings (List)
     * written line by line; for the cases in which no data is to be sent in the
     * message body, additionalDataLineList must be null or empty
     * 
     * @param objHttpsConn HTTPS connection
     * @param additionalDataLineList list of Strings to send in the HTTP request body
     * @param szInputType String with the type of data to receive
     * @param szRequestMethod String with the type of request: POST/GET
     * @param hOptionalInterfaceData Map with additional information on additional data to be sent in the header of the HTTP request
     * @param htHeader structure that must be sent in the HTTP request
     * @throws SSLException
     * @throws ProtocolException
     */
    protected static void sendHttpsRequest(HttpsURLConnection objHttpsConn, String szRequestMethod, List additionalDataLineList,
                                           String szInputType, String szOutputType,
                                           Map hOptionalInterfaceData, Hashtable<String, String> htHeader) throws SSLException, ProtocolException {
        Object objClave = null;
        PrintWriter pwRequest = null;
        int iTam;
        // htHeader must not be null; keys() is called before any check. An empty table sends no
        // extra headers.
        Enumeration htElem = htHeader.keys();
        //
        // Set the HTTPS method if one is given
        //
        if (szRequestMethod != null) {
            // setRequestMethod throws ProtocolException for an unknown method name or after the
            // connection is open. That is why it runs before any output stream is requested.
            objHttpsConn.setRequestMethod(szRequestMethod);
        }
        //
        // Setting the format of the content that the service accepts
        //
        if (szInputType != null) {
            // Skipped when null so that no empty header is sent. The same rule applies to the
            // content type below.
            objHttpsConn.setRequestProperty(_ACCEPT_CONTENT_TYPE, szInputType);
        }
        //
        // Setting the format of the content that is going to be sent
        //
        if (szOutputType != null) {
            objHttpsConn.setRequestProperty(_REQUEST_CONTENT_TYPE, szOutputType);
        }
        //
        // Sending Headers
        //
        while (htElem.hasMoreElements()) {
            objClave = htElem.nextElement();
            // Headers from htHeader are applied after the content type headers. setRequestProperty
            // replaces an existing value, so an htHeader entry named Content-Type overrides
            // szOutputType.
            objHttpsConn.setRequestProperty((String)objClave, htHeader.get(objClave));
            Log.getInstance().info("Enviando cabecera:" + (String)objClave);
        }
        //
        // If there is additional information for additional data to be sent.
        //
        if (hOptionalInterfaceData != null) {
            // Only the "userPass" key is read; any other entries in the map are ignored.
            if (hOptionalInterfaceData.containsKey("userPass")) {
                Base64 enc = new Base64 ();
                // The value is encoded exactly as given. Basic authentication expects it in
                // user:password form.
                String userpassword = (String)hOptionalInterfaceData.get("userPass");
                // getBytes() without a charset uses the JVM's default charset, so the encoded
                // bytes of non-ASCII credentials depend on that setting.
                String encodedAuthorization = enc.encodeToString(userpassword.getBytes());
                objHttpsConn.setRequestProperty(_AUTHORIZATION, _TYPE_AUTHORIZATION+ encodedAuthorization);
              }
        }
        //
        // If there is data to send
        //
        if (additionalDataLineList != null && !additionalDataLineList.isEmpty()) {
            //
            // we mark that data will be sent in the message body
            //
            objHttpsConn.setDoOutput(true);
            // With doOutput set, the JDK implementation turns a GET request into POST when
            // getOutputStream is called. doInput is already true by default.
            objHttpsConn.setDoInput(true);
            try {
                // getOutputStream opens the connection. After this call no request property or
                // method can be changed, so all header setup must come before it.
                pwRequest = new PrintWriter(objHttpsConn.getOutputStream());
            } catch (IOException ioErr) {
                Log.getInstance().info("Error:" + ioErr.getLocalizedMessage());
                return;
            }
            iTam = additionalDataLineList.size();
            for (int index = 0; index < iTam; index++) {
                // Each element goes through println, so it is written via String.valueOf and
                // followed by the platform line separator. The body therefore always ends with a
                // separator.
                pwRequest.println(additionalDataLineList.get(index));
            }
            //
            // Close the request stream.
            //
            pwRequest.close();
        }
    }

    /**
     * Same steps and order as the variant above, but without htHeader entries or Basic
     * credentials.
     */
    protected static void sendHttpsRequest(HttpsURLConnection objHttpsConn, String szRequestMethod, List additionalDataLineList,
                                           String szInputType, String szOutputType) throws SSLException, ProtocolException {
        PrintWriter pwRequest = null;
        int iTam;
        //
        // Set the HTTPS method if one is given
        //
        if (szRequestMethod != null) {
            // setRequestMethod throws ProtocolException for an unknown method or once connected,
            // so it must stay ahead of getOutputStream.
            objHttpsConn.setRequestMethod(szRequestMethod);
        }
        //
        // Setting the format of the content that the service accepts
        //
        if (szInputType != null) {
            objHttpsConn.setRequestProperty(_ACCEPT_CONTENT_TYPE, szInputType);
        }

        //
        // Setting the format of the content that is going to be sent
        //
        if (szOutputType != null) {
            objHttpsConn.setRequestProperty(_REQUEST_CONTENT_TYPE, szOutputType);
        }

        // If data to send
        //
        if (additionalDataLineList != null && !additionalDataLineList.isEmpty()) {
            //
            // We mark that data will be sent in the message body
            //
            objHttpsConn.setDoOutput(true);
            // With doOutput set, the JDK implementation turns a GET request into POST on
            // getOutputStream. doInput is already true by default.
            objHttpsConn.setDoInput(true);
            try {
                // Opening the output stream connects, so every request property must already be
                // set at this point.
                pwRequest = new PrintWriter(objHttpsConn.getOutputStream());
            } catch (IOException ioErr) {
                Log.getInstance().info("Error:" + ioErr.getLocalizedMessage());
                return;
            }
            iTam = additionalDataLineList.size();
            for (int index = 0; index < iTam; index++) {
                // println writes String.valueOf of each element followed by the platform line
                // separator, including after the last line.
                pwRequest.println(additionalDataLineList.get(index));
            }
            //
            // Close the request stream.
            //
            pwRequest.close();
        }
    }

    /**
     * Converts the InputStream object to a string
     * @param objInputStream The input stream to be converted to a string.
     * @return Input stream collected as a string.
     * @throws IOException if the method fails
     */
    public static String inputStreamToString(InputStream objInputStream) throws IOException {
        InputStreamReader rdInput = null; // Input stream reader
        char[] cTempArray = null; // Temporary pointer character array.
        char[] cTempBuffer = null; // Temporary character buffer
        List lstCharArrays = null;
        int iCharsRead = 0; // Number of characters read in the last block
        int iTotalChars = 0; // Total amount of characters read
        int iNumArrays; // Number of arrays of characters accumulated
        StringBuffer szReturnString = null; // String to return

        //
        // Temporary arrays and the list of temporary array pointers.
        //
        cTempBuffer = new char[2048];
        // 1000 is only an initial capacity, and the list grows past it for longer responses.
        lstCharArrays = new ArrayList(1000);
        // No charset is given, so the bytes are decoded with the JVM's default charset, not the
        // one announced in the response's Content-Type.
        rdInput = new InputStreamReader(objInputStream);
        // read blocks until at least one character is available. It returns -1 at end of stream
        // and never returns 0 for this non-empty buffer.
        iCharsRead = rdInput.read(cTempBuffer);
        while (iCharsRead > 0) {
            //
            // Create a new array of the size that we just read and store it in the list.
            //
            cTempArray = new char[iCharsRead];
            // A copy is required because cTempBuffer is overwritten by the next read. For example,
            // 5000 characters read in blocks of 2048, 2048 and 904 become three arrays, and
            // iTotalChars is 5000.
            System.arraycopy(cTempBuffer, 0, cTempArray, 0, iCharsRead);
            lstCharArrays.add(cTempArray);
            //
            // Read the next block
            //  
            iTotalChars += iCharsRead;
            iCharsRead = rdInput.read(cTempBuffer);
        }

        //
        // Provide a string buffer of the exact right size.
        //
        szReturnString = new StringBuffer(iTotalChars);

        //Create the return string by concatenating all the temporary storage arrays
        // to the immediate string buffer 
        //
        iNumArrays = lstCharArrays.size();
        // The buffer was sized to exactly iTotalChars, so these appends never need to grow it. An
        // empty stream yields an empty string.
        for (int iArrayPtr = 0; iArrayPtr < iNumArrays; iArrayPtr++) {
            szReturnString.append((char[])lstCharArrays.get(iArrayPtr));
        }

        // The stream passed in is closed here only after all reads succeed. Callers must not reuse
        // it afterwards.
        objInputStream.close();

        return szReturnString.toString();
    }

}
