package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiRegisterClientLogResulResultDOMImpl;

import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

/**
 * Clase helper
 *
 */
public class CenBdiRegisterClientLogHelper
{
    // Clave de ocen.properties con la ruta de los ficheros de log del cliente
    private static final String PATH_REGISTER_LOG = "ocen.bdi.comun.RegisterClientIngenLogPath";

    // Caracteristicas de los ficheros de log del cliente
    // que se almacenan en el servidor
    private static final String _LOGUSER = "LOGUSER";
    private static final String _UNEXPECTED_ERRORS = "UNEXPECTED_ERRORS";
    private static final String _BUSINESS_ERRORS = "BUSINESS_ERRORS";
    private static final String _DEFAULT = "INGEN_LOG";
    private static final String _EXTENSION_LOG = ".log";
    private static final String _EXTENSION_ZIP = ".zip";
    private static final int _DESVIATION_DAYS = 5;

    /**
     * Metodo para obtener la ruta donde se almacenan los ficheros de log del cliente
     * 
     * @param conn Connection
     * @param result CenBdiRegisterClientLogResulResultDOMImpl
     * @return sPath
     * @throws Exception
     */
    public static String obtainRegisterLogPath( Connection conn, CenBdiRegisterClientLogResulResultDOMImpl result ) throws Exception
    {
        // The connection is not used here. Errors are reported through result.
        PropertiesManager propManager = PropertiesManager.getInstance();
        String sPath = null;

        try
        {
            Properties webProp = propManager.getProperties( PATH_REGISTER_LOG );
            // If the property group exists but has no "path" entry, "" is returned and result is
            // left untouched.
            sPath = webProp.getProperty( "path", "" );
        }
        catch ( Exception ex )
        {
            // A missing property group does not throw. result becomes NOK with the message, and ""
            // is returned.
            result.setRegisterLogResult( "NOK" );
            result.setRegisterLogError( "La ruta " + PATH_REGISTER_LOG + " no se encuentra en el ocen.properties" + ex.toString() );
            sPath = "";
        }

        return sPath;
    }

    /**
     * Metodo para generar el nombre de fichero de log del cliente
     * 
     * @param conn Connection
     * @param sType String
     * @param lUserId long
     * @return sFileName
     * @throws Exception
     */
    public static String getFileName( Connection conn, String sType, long lUserId ) throws Exception
    {
        // Examples: type LOGUSER with user 42 gives "LOGUSER_[42]_[yyyyMMdd_HHmmss].log"; type
        // BUSINESS_ERRORS gives "BUSINESS_ERRORS_[yyyyMMdd].log". The square brackets are literal
        // characters in the name. The type is compared case-sensitively, and a null type throws
        // NullPointerException.
        StringBuffer sFileName = new StringBuffer();
        DateFormat dtFormat = null;

        // El formato del fichero se nombrará de la
        // de la siguiente forma, dependiendo del tipo de log:
        // - Si es un log de tipo USUARIO el formato será:
        // "LOGUSER_[IdUsuario]_[yyyyMMdd_HHmmss].log"
        // - Si se trata de un log con errores inesperados, el formato será:
        // "UNEXPECTED_ERRORS_[yyyyMMdd].log
        // - Si se trata de un log con errores de negocio, el formato será:
        // "BUSINESS_ERRORS_[yyyyMMdd].log
        // - Si nos llega complentamente distinto a lo esperado, el formato será:
        // "INGEN_LOG__[yyyyMMdd].log

        if ( sType.equals( _LOGUSER ) )
        {
            sFileName.append( _LOGUSER );
        }
        else if ( sType.equals( _UNEXPECTED_ERRORS ) )
        {
            sFileName.append( _UNEXPECTED_ERRORS );
        }
        else if ( sType.equals( _BUSINESS_ERRORS ) )
        {
            sFileName.append( _BUSINESS_ERRORS );
        }
        else
        {
            sFileName.append( _DEFAULT + "_" );
        }

        // Se añade el Id. del usuario y si se trata de un fichero
        // de log, con el formato de fecha y hora incluidos,
        // en caso contrario él formato será
        // [yyyyMMdd] (Fecha del día)
        if ( sType.equals( _LOGUSER ) )
        {
            sFileName.append( "_[" );
            sFileName.append( lUserId );
            sFileName.append( "]_[" );
            dtFormat = new SimpleDateFormat( "yyyyMMdd_HHmmss" );
        }
        else
        {
            sFileName.append( "_[" );
            dtFormat = new SimpleDateFormat( "yyyyMMdd" );
        }

        // Uses the server clock and default time zone. Non-user logs get one name per day and user
        // logs one per second. Repeated calls in the same day or second therefore write to the
        // same file, which generateFile opens in append mode.
        String startDate = dtFormat.format( new Date() );

        sFileName.append( startDate );
        sFileName.append( "]" );
        sFileName.append( _EXTENSION_LOG );

        return sFileName.toString();
    }

    /**
     * Método para generar el fichero log con su contenido
     * 
     * @param conn Connection
     * @param logInstance Log
     * @param fileName String
     * @param path String
     * @param lTexto element
     * @return result CenBdiRegisterClientLogResulResultDOMImpl
     * @throws Exception
     */
    public static CenBdiRegisterClientLogResulResultDOMImpl generateFile( Connection conn, Log logInstance, String fileName, String path, List lTexto )
            throws Exception
    {
        File file = null;
        FileWriter objFileWriter = null;
        BufferedWriter objBufferedWriter = null;
        PrintWriter objPrintWriter = null;
        CenBdiRegisterClientLogResulResultDOMImpl result = new CenBdiRegisterClientLogResulResultDOMImpl();

        // The reported path is plain concatenation. It has a separator between directory and name
        // only if path already ends with one. The file itself is opened through File(path, name).
        result.setRegisterLogPath( path + fileName );

        try
        {
            logInstance.info( "Creacion del fichero log [" + fileName + "] en la ruta: [" + path + "]" );

            file = createFileIntoPath( path, fileName );
            // Append mode: existing content is kept and the new lines go at the end.
            objFileWriter = new FileWriter( file, true );
            objBufferedWriter = new BufferedWriter( objFileWriter );
            objPrintWriter = new PrintWriter( objBufferedWriter );

            writeData( lTexto, objPrintWriter );

            // The trailing blank line separates this block from the next append to the same file.
            objPrintWriter.println();

            // OK is set before the writers are closed. A close failure below overwrites it with
            // NOK and its own message.
            result.setRegisterLogResult( "OK" );
        }
        catch ( Exception ex )
        {
            // Failures are reported only through the returned result (NOK plus the exception
            // text). Nothing is rethrown.
            logInstance.info( "Excepcion al crear el fichero de log [" + fileName + "] en la ruta: [" + path + "]" );
            logInstance.info( ex.toString() );

            result.setRegisterLogResult( "NOK" );
            result.setRegisterLogError( ex.toString() );
        }
        finally
        {
            // Closing the PrintWriter also closes the writers it wraps. The later close calls then
            // act on writers that are already closed.
            if ( objPrintWriter != null )
            {
                objPrintWriter.close();
            }
            try
            {
                if ( objBufferedWriter != null )
                {
                    objBufferedWriter.close();
                }
            }
            catch ( IOException ex )
            {
                logInstance.info( "IOException al crear el fichero de log [" + fileName + "] en la ruta: [" + path + "]" );
                logInstance.info( ex.toString() );

                result.setRegisterLogResult( "NOK" );
                result.setRegisterLogError( "Error al cerrar buffer BufferedWriter: " + ex.toString() );
            }

            try
            {
                if ( objFileWriter != null )
                {
                    objFileWriter.close();
                }
            }
            catch ( IOException ex )
            {
                logInstance.info( "IOException al crear el fichero de log [" + fileName + "] en la ruta: [" + path + "]" );
                logInstance.info( ex.toString() );

                result.setRegisterLogResult( "NOK" );
                result.setRegisterLogError( "Error al cerrar buffer FileWriter: " + ex.toString() );
            }
        }

        return result;
    }

    /**
     * Método para crear el fichero en una ruta
     * 
     * @param sPath String
     * @param sFileName String
     * @return fileNew File
     * @throws IOException
     */
    private static File createFileIntoPath( String sPath, String sFileName ) throws IOException
    {
        File dirNew = null;
        File fileNew = null;

        dirNew = new File( sPath );
        fileNew = new File( sPath, sFileName );

        // Missing parent directories are created as well.
        if ( !dirNew.exists() )
        {
            dirNew.mkdirs();
        }

        if ( !fileNew.exists() )
        {
            fileNew.createNewFile();
        }

        return fileNew;
    }

    /**
     * Método para escribir la información del log
     * 
     * @param lLog List Lineas a escribir.
     * @param objPrintWriter PrintWriter donde se escriben las lineas.
     */
    private static void writeData( List lLog, PrintWriter objPrintWriter )
    {
        // Each element goes on its own line in its string form. A null element prints as "null".
        for ( int i = 0; i < lLog.size(); i++ )
        {
            objPrintWriter.println( lLog.get( i ) );
        }
    }

    /**
     * Método que elimina los archivos .log y .zip de una ruta(sPath) con más de X días de antiguedad, donde el número de días vendrá dado
     * por el parámetro numDays.
     * 
     * @param sPath Directorio con los ficheros a borrar.
     * @param numDays int Número de días que parametriza el borrado de los archivos.
     * @param logInstance Log Instancia del log.
     * @param fechaActual Date Fecha y hora actual del servidor
     */
    public static void deleteFilesIntoPath( String sPath, int numDays, Log logInstance, Date fechaActual )
    {
        // Cutoff is fechaActual minus numDays calendar days, keeping the time of day. Example:
        // numDays 5 and fechaActual at 10:00 on day D deletes files last modified before 10:00 on
        // day D-5. Age comes from the last-modified time, not from the date in the name. If the
        // directory does not exist, nothing is done.
        File directorio = new File( sPath );
        File[] ficheros = null;
        File fichero = null;
        CenBdiPlantillaNameFilter filter = null;
        Calendar cFechaCompare = new GregorianCalendar();
        Calendar cFechaFichero = new GregorianCalendar();
        // Builds the pattern handed to CenBdiPlantillaNameFilter: "*" followed by the extension,
        // here "*.log".
        StringBuffer sb = new StringBuffer( 10 );

        sb.append( "*" );
        sb.append( _EXTENSION_LOG );

        if ( directorio.exists() )
        {
            // Restamos a la fecha tantos días como queramos desviar de la fecha de los ficheros
            cFechaCompare.setTime( fechaActual );
            cFechaCompare.add( Calendar.DATE, -numDays );

            // Se filtran los ficheros con extensión .log  
            logInstance.info( "Borrado de los ficheros log anteriores a la fecha [" + cFechaCompare.getTime() + "] en la ruta: [" + sPath + "]" );

            filter = new CenBdiPlantillaNameFilter( sb.toString() );
            ficheros = directorio.listFiles( filter );

            for ( int i = 0; i < ficheros.length; i++ )
            {
                fichero = null;
                fichero = ficheros[ i ];

                cFechaFichero.setTime( new Date( fichero.lastModified() ) );

                // Strictly earlier only: a file modified exactly at the cutoff is kept.
                if ( cFechaFichero.compareTo( cFechaCompare ) < 0 )
                {
                    fichero.delete();

                    logInstance.info( "Borrado del fichero log [" + fichero.getName() + "] en la ruta: [" + sPath + "]" );
                }
            }

            filter = null;
            // The ".zip" pass reuses the same cutoff computed for ".log".
            sb = new StringBuffer( 10 );
            ficheros = null;

            // Se filtran los ficheros con extensión .zip  
            sb.append( "*" );
            sb.append( _EXTENSION_ZIP );

            filter = new CenBdiPlantillaNameFilter( sb.toString() );
            ficheros = directorio.listFiles( filter );

            for ( int i = 0; i < ficheros.length; i++ )
            {
                fichero = null;
                fichero = ficheros[ i ];

                cFechaFichero.setTime( new Date( fichero.lastModified() ) );

                if ( cFechaFichero.compareTo( cFechaCompare ) < 0 )
                {
                    fichero.delete();

                    logInstance.info( "Borrado del fichero log [" + fichero.getName() + "] en la ruta: [" + sPath + "]" );
                }
            }
        }
    }
}
