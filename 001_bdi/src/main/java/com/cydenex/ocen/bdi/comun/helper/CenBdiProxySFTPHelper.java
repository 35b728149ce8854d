/*
 * Connects to an SFTP server through an authenticated SOCKS5 proxy with JSch and wraps the
 * resulting channel for directory changes, uploads, downloads, renames, deletes and directory
 * creation. The session and channel are static fields, so every instance shares one connection.
 * open must succeed before any other call, because each method works on the channel it sets. close
 * then tears that connection down. Remote file operations resolve against the channel's current
 * directory, which cd or setFTPRemoteDirectory changes.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Proxy;
import com.jcraft.jsch.ProxySOCKS5;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UserInfo;

import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class CenBdiProxySFTPHelper {
    public static final int ASCII = 0;
    public static final int BIN = 2;
    
    /**
     * Static, so a second open on any instance replaces the connection that all instances see.
     */
    private static Session session = null;
    private static ChannelSftp sftpClient = null;
    
    /**
     * This channel is not connected; open replaces it with one opened on the session.
     */
    public CenBdiProxySFTPHelper() {
        sftpClient = new ChannelSftp();
    }
    
    public boolean open(String sProxy, String sProxyUser, String sProxyPassw, int iPortProxy, String sHost, int iHostPort, String sSFTPUser, String sSFTPPassw) throws IOException, JSchException {
        // Delegates with ASCII as the transfer argument.
        return open(sProxy, sProxyUser, sProxyPassw, iPortProxy, sHost, iHostPort, sSFTPUser, sSFTPPassw, CenBdiProxySFTPHelper.ASCII);
    }

    public boolean open(String sProxy, String sProxyUser, String sProxyPassw, int iPortProxy, String sHost, int iHostPort, String sSFTPUser, String sSFTPPassw, int sSFTPTransfer) throws IOException, JSchException {
        boolean open = true;
        Log log = Log.getInstance();
        
        log.trace("Try to connect to: " + sProxy);
        // The SFTP password is given both to the user-info object and directly to the session.
        UserInfo ui = new CenBdiSUserInfo(sSFTPPassw, null);
        // The session is tunnelled through this proxy to sHost:iHostPort, and the proxy
        // credentials are separate from the SFTP login.
        Proxy proxy = new ProxySOCKS5(sProxy, iPortProxy);
        ((ProxySOCKS5)proxy).setUserPasswd(sProxyUser, sProxyPassw);

        JSch jsch = new JSch();
        session = jsch.getSession(sSFTPUser, sHost, iHostPort);
        session.setUserInfo(ui);
        session.setPassword(sSFTPPassw);
        session.setProxy(proxy);

        // A failed connect throws JSchException, so the false return below is reached only if
        // connect returns without being connected.
        session.connect();
        if(session.isConnected()) {
            log.trace("Connect to: " + sProxy);
        } else {
            log.trace("It can't connect to Proxy [" + sProxy + "] ");
            open = false;
            return open;
        }

        log.trace("Try login: " + sSFTPUser + "@" + sHost + " " + sProxyUser);
        // The channel can be opened only on a connected session, and it must itself be connected
        // before cd, get or put.
        sftpClient = (ChannelSftp) session.openChannel("sftp");
        log.trace("Opened [" + sHost + "]");
        sftpClient.connect();
        log.trace("Connected [" + sHost + "]");
        return open;
    }

    public void setFTPRemoteDirectory(String szRemotePath) throws IOException, SftpException {
        sftpClient.cd(szRemotePath);
        Log.getInstance().trace("Remote path = " + sftpClient.pwd());
    }

    /**
     * The channel is shut before the session it runs on. Calling this before a successful open
     * finds session still null and throws NullPointerException.
     */
    public void close() throws IOException {
        sftpClient.exit();
        sftpClient.disconnect();
        session.disconnect();
        Log.getInstance().trace("Good-bye");
    }
    
    public void rename (String from, String to) throws IOException, SftpException {
        sftpClient.rename(from, to);
        Log.getInstance().trace("Renamed file [" + from + " " + to + "]");
    }
    public void delete (String file) throws IOException, SftpException {
        sftpClient.rm(file);
        Log.getInstance().trace("Deleted file [" + file + "]");
    }

    public void get(String nameFile, String localFilePath) throws IOException, SftpException {
        // The path is plain concatenation, so localFilePath must end with a separator, e.g.
        // "/tmp/in/" + "a.txt".
        String localFile = localFilePath + nameFile;

        FileOutputStream fos = new FileOutputStream(localFile);
        // The remote name is resolved against the current remote directory, so cd there first.
        String remoteFile = sftpClient.pwd() + "/" + nameFile;
        try {
            sftpClient.get(remoteFile, fos);
        } finally {
            fos.close();
        }
        Log.getInstance().trace("Obtained file: [" + remoteFile + "] to [" + localFile + "]");
    }

    /**
     * Downloads every file in the current remote directory, skipping directories, and returns
     * their names in listing order. One unacceptable name aborts with an IOException, and files
     * already fetched stay in place.
     */
    public String []  mget(String localFilePath) throws IOException, SftpException{
        // Lists the channel's current directory, the same one get resolves names against.
        Vector vFiles= sftpClient.ls(sftpClient.pwd());
        ChannelSftp.LsEntry aux = null;
        Vector vNames = new Vector();

        for(int i=0 ; i <vFiles.size() ; i++){
            aux = (ChannelSftp.LsEntry) vFiles.get(i);
            if (aux.getAttrs().isDir()) {
                continue;
            }
            String sName = aux.getFilename();

            // Checked before downloading because the name is appended to localFilePath, and a
            // separator or ".." would write outside it.
            if (!isPlainFileName(sName)) {
                throw new IOException("Invalid remote file name [" + sName + "]");
            }
            this.get(sName, localFilePath);
            vNames.add(sName);
        }

        String [] sFiles = new String [vNames.size()];
        vNames.toArray(sFiles);
        return sFiles;
    }

    /**
     * Returns true only for a bare name. "a.txt" passes, but "sub/a.txt" fails because
     * File.getName returns "a.txt", which differs from the input.
     */
    private static boolean isPlainFileName(String name) {
        return name != null
                && !".".equals(name)
                && !"..".equals(name)
                && new File(name).getName().equals(name);
    }

    public void put (String pathFile, String nameFile) throws IOException, SftpException {
        Log log = Log.getInstance();
        // The local source is pathFile + nameFile. The upload goes to nameFile in the current
        // remote directory.
        InputStream input = new FileInputStream(pathFile + nameFile);
        sftpClient.put(input, nameFile);
        input.close();
        log.trace (" Sent file [" + nameFile + "]");
        log.trace ("File sent ORIGIN=[" + pathFile + nameFile + "] to DESTINATION=[" + sftpClient.pwd() + "/" + nameFile + "]");
    }

    /**
     * Does the same as setFTPRemoteDirectory. Later relative paths, get, put and mget all resolve
     * against the new directory.
     */
    public void cd(String path) throws IOException, SftpException {
        sftpClient.cd(path);
        Log.getInstance().trace("Remote path = " + sftpClient.pwd());
    }

    public void makeDir(String dir) throws IOException, SftpException {
        // A relative dir is created under the current remote directory.
        sftpClient.mkdir(dir);
        Log.getInstance().trace("Created :[" +dir+ "]");
    }

}
