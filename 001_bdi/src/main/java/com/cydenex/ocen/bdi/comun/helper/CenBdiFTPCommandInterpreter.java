package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.CenFTPCommandInterpreter;
import com.cydenex.ocen.util.String_helper;

import isf.util.ftp.UnavailableFTPClientException;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Runs one command line at a time. Commands recognised here with the expected number of arguments
 * run on this helper's own methods. Any other argument count, and any unknown operation, is passed
 * whole to CenFTPCommandInterpreter.
 */
public class CenBdiFTPCommandInterpreter extends CenBdiFTPHelper {
    public static final class CMD {
        public static final String OPEN = "open";
        public static final String SETDIRS = "setdirs";
        public static final String CD = "cd";
        public static final String LCD = "lcd";
        public static final String LS = "ls";
        public static final String MKDIR = "mkdir";
        public static final String RMDIR = "rmdir";
        public static final String GET = "get";
        public static final String MGET = "mget";
        public static final String MGETREC = "mgetrec";
        public static final String PUT = "put";
        public static final String MPUT = "mput";
        public static final String MPUTREC = "mputrec";
        public static final String DELETE = "delete";
        public static final String MDELETE = "mdelete";
        public static final String RENAME = "rename";
        public static final String CLOSE = "close";
    }

    private CenFTPCommandInterpreter cenFtpCommand = null;

    /**
     * The delegate is built after super() because it is given the client from the superclass, so
     * both interpreters act on the same connection.
     */
    public CenBdiFTPCommandInterpreter() throws UnavailableFTPClientException{
        super();
        cenFtpCommand = new CenFTPCommandInterpreter(ftpIClient);
    }

    /**
     * Same as the default constructor, but both this helper and the delegate receive the given
     * stream.
     */
    public CenBdiFTPCommandInterpreter(PrintStream printStream) throws UnavailableFTPClientException{
        super(printStream);
        cenFtpCommand = new CenFTPCommandInterpreter(ftpIClient, printStream);
    }

    /**
     * Returns false only for a line with no words, or for a wrong argument count to setdirs,
     * mgetrec or mputrec. True means the command was dispatched, not that it succeeded. Failures
     * surface as exceptions, and a delegated command always yields true here.
     */
    public boolean interpreteCommands(String command) throws IOException, UnavailableFTPClientException {
        String[] words = null;
        String operation = null;
        String[] args = null;
        boolean bValidCmd = true;
        
        words = String_helper.translateCommandline(command);
        if(words.length > 0){
            operation = words[0];
            // args drops the operation word. For example, "open host user pass" gives operation
            // "open" and three args. A bare operation gives an empty args array.
            args = new String[words.length - 1];
            System.arraycopy(words, 1, args, 0, words.length - 1);

            // Establecer y abrir la conexion FTP
            if (CMD.OPEN.equalsIgnoreCase(operation)) {
                // Three or four arguments go to the matching openFTPConnection overload. Any other
                // count is left to the delegate, which receives the full original line, including
                // the operation word.
                if(args.length == 3){ 
                    openFTPConnection(args[0], args[1], args[2]);
                }
                else if(args.length == 4){
                    openFTPConnection(args[0], args[1], args[2], args[3]);
                }
                else{
                    cenFtpCommand.interpreteCommand(command);
                }
            }
            // Establecer los directorios remoto y local
            else if (CMD.SETDIRS.equalsIgnoreCase(operation)) {
                // setdirs, mgetrec and mputrec have no delegate fallback. A wrong argument count
                // runs nothing and makes the method return false.
                if(args.length == 2) 
                    setFTPRemoteAndLocalDirectories(args[0], args[1]);
                else
                    bValidCmd = false;
            }
            // Mantener a la operacion CD para trasladarme en el ftp remoto
            else if (CMD.CD.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    cd(args[0]);
                else
                    // Llamar a CD de CenFTPCommandInterpreter
                    cenFtpCommand.interpreteCommand(command);
            }
            // Mantener a la operacion LCD para trasladarme en el ftp local
            else if (CMD.LCD.equalsIgnoreCase(operation)) {
                if(args.length == 1) 
                    lcd(args[0]);
                else
                    // Llamar a LCD de CenFTPCommandInterpreter
                    cenFtpCommand.interpreteCommand(command);
            }
            // Listar los directorios del servidor remoto
            else if (CMD.LS.equalsIgnoreCase(operation)) {
                // With no argument, the listing is requested with an empty path.
                if(args.length == 0)  {
                    ls("");
                }
                else if(args.length == 1) {
                    ls(args[0]);
                }
                else{
                    // Llamar a LS de CenFTPCommandInterpreter
                    cenFtpCommand.interpreteCommand(command);
                }
            }
            // Crear un directorio en el servidor remoto
            else if (CMD.MKDIR.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    makeDir(args[0]);
                else
                    // Llamar a MKDIR de CenFTPCommandInterpreter
                    cenFtpCommand.interpreteCommand(command);                
            }
            // Borrar un directorio del servidor remoto
            else if (CMD.RMDIR.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    removeDir(args[0]);
                else
                    // Llamar a RMDIR de CenFTPCommandInterpreter
                    cenFtpCommand.interpreteCommand(command);                
            }
            // Bajar un fichero del servidor remoto
            else if (CMD.GET.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    get(args[0]);
                else
                    // Llamar a GET de CenFTPCommandInterpreter: bajar un fichero remoto al local
                    cenFtpCommand.interpreteCommand(command);                
            }
            // Bajar multiples ficheros al directorio local
            else if (CMD.MGET.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    mget(args[0]);
                else
                    // Llamar a MGET de CenFTPCommandInterpreter: bajar multiples ficheros remotos al local
                    cenFtpCommand.interpreteCommand(command);                
            }
            /*Bajar multiples ficheros del Path remoto de acuerdo al filtroExtensiones enviado
             * ESTA NO ES UNA OPERACION DE FTP
             * Disponemos de 0, 1 o 2 argumentos.
             * 1. Si hay 0 argumentos trabajamos por defecto con el CWD Remoto as el filtro con todos los 
             * ficheros remotos 'posibles' '*'               
             * 2. Si hay 1 argumento trabajamos con CWD Remoto el filtro con todas las extensiones 
             * de los archivos remotos '*'
             * 3. Si hay 2 argumentos se considera el 1ro como cwd remoto y el 2do como el filtro sobre las extensiones 
             * de los archivos remotos que deseamos bajar
             */
            else if (CMD.MGETREC.equalsIgnoreCase(operation)) {
                // One argument keeps the given path and uses "*" as the extension filter. With
                // none, the no-argument overload chooses its own defaults.
                if(args.length == 0)
                    mgetrec();
                else if(args.length == 1)
                    mgetrec(args[0], "*");
                else if(args.length == 2)
                    mgetrec(args[0], args[1]);
                else
                    bValidCmd = false;
            }
            // Subir un fichero del directorio local al servidor remoto
            else if (CMD.PUT.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    put(args[0]);
                else
                    // Llamar a PUT de CenFTPCommandInterpreter: subir un fichero local al remoto
                    cenFtpCommand.interpreteCommand(command);                
            }            
            // Subir multiples ficheros al servidor remoto
            else if (CMD.MPUT.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    mput(args[0]);
                else
                    // Llamar a MPUT de CenFTPCommandInterpreter: subir multiples ficheros locales al remoto
                    cenFtpCommand.interpreteCommand(command);                
            }           
            /*Subir multiples archivos al Path remoto de acuerdo al filtroExtensiones enviado
             * ESTA NO ES UNA OPERACION DE FTP
             * Disponemos de 0, 1 o 2 argumentos.
             * 1. Si hay 0 argumentos trabajamos por defecto con el CWD Local as el filtro con todos los 
             * ficheros locales '*'               
             * 2. Si hay 1 argumento trabajamos con CWD Local el filtro con todas las extensiones 
             * de los archivos locales '*'
             * 3. Si hay 2 argumentos se considera el 1ro como cwd local y el 2do como el filtro sobre las extensiones 
             * de los archivos locales que deseamos subir
             */
            else if (CMD.MPUTREC.equalsIgnoreCase(operation)) {
                // Argument handling mirrors mgetrec above, on the local side.
                if(args.length == 0)
                    mputrec();
                else if(args.length == 1)
                    mputrec(args[0], "*");
                else if(args.length == 2)
                    mputrec(args[0], args[1]);
                else
                    bValidCmd = false;
            }
            // Borrar un fichero del servidor remoto
            else if (CMD.DELETE.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    delete(args[0]);
                else
                    // Llamar a DELETE de CenFTPCommandInterpreter: borrar un fichero del servidor remoto
                    cenFtpCommand.interpreteCommand(command);                
            }   
            // Borrar multiples ficheros del servidor remoto
            else if (CMD.MDELETE.equalsIgnoreCase(operation)) {
                if(args.length == 1)
                    mdelete(args[0]);
                else
                    // Llamar a MDELETE de CenFTPCommandInterpreter: borrar multiples ficheros del servidor remoto
                    cenFtpCommand.interpreteCommand(command);                
            } 
            // Renombrar un fichero del servidor remoto
            else if (CMD.RENAME.equalsIgnoreCase(operation)) {
                if(args.length == 2)
                    rename(args[0], args[1]);
                else
                    // Llamar a RENAME de CenFTPCommandInterpreter: renombrar un fichero del servidor remoto
                    cenFtpCommand.interpreteCommand(command);                
            }  
            // Cerrar y desloguearse la conexion ftp, con cualquier numero de argumentos
            else if (CMD.CLOSE.equalsIgnoreCase(operation)) {
                // Any arguments after close are ignored. The connection is always closed through
                // this helper, never through the delegate.
                closeFTPConnection();
            }                                                                                         
            else
                // Delegar el resto de comandos en CenFTPCommandInterpreter
                cenFtpCommand.interpreteCommand(command);
        }         
        else
            bValidCmd = false;
        return bValidCmd;
    }
}
