package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidasManu;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.FilesFTPClient;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <P>
 * <B>DESCRIPTION:</B>
 * Clase Helper del proceso de carga de consumos.
 *
 * Recupera por FTP los ficheros de consumos de una fecha dada, selecciona la
 * versión mayor y obtiene de base de datos los grupos, características y
 * versiones de carga asociados.
 * 
 */
public final class CenCmbLoadConsumesBatchHelper
{
	//************************************************************************** 
    // Constructors
    //**************************************************************************
    private CenCmbLoadConsumesBatchHelper()
    {
        // Also blocks instantiation through reflection, since the class only offers static
        // methods.
        throw new UnsupportedOperationException();
    }

    // ****************************************************************************
    // VARIABLES
    // ****************************************************************************
    private static Log log = Log.getInstance();
    
    /**
     * Date pattern used to build the file names. It must match the names on the FTP server.
     */
    public static final String FILENAME_DATE_FORMAT = "dd-MM-yyyy";
    
    // Nombre del método de consulta asociado a la obtención de características para un grupo
    private static final String METHOD_NAME = "CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD";
    
    // Clave del mensaje de error por consulta SQL incorrecta
    private static final String ERROR_SQL = "ErrorWhileExecutingSQL";
    
    //**************************************************************************
    // Methods
    //**************************************************************************
    
    /**
     * Descarga por FTP todos los ficheros de la fecha de consumo indicada, selecciona
     * el de versión mayor y borra del path local los de versiones inferiores.
     * 
     * @param dtConsume Fecha asociada a los consumos
     * @param interfaseFtp Parámetros de configuración de FTP
     * @param ftpClient Cliente FTP
     * @param sPathLocal Path en que se alojará el fichero obtenido
     * @return Versión de la carga obtenida, o -1 si no se encontró ningún fichero
     */
    public static long getFileFromFTP(Date dtConsume, 
            							  CencmbInterfaseFtp interfaseFtp,
            							  FilesFTPClient ftpClient,
            							  String sPathLocal)
    {
    	String sFileName = ""; // nombre del fichero de datos
        String stDtConsume = ""; // Fecha de consumo
        long lVersion = 0; // entero correspondiente a la versión asociada al nombre del fichero
        File fFichero = null; // fichero origen de datos
        File fDelete = null; // fichero a borrar si existiese en el path de descarga de ficheros
        long lSelectedVersion = -1; // versión del fichero representativo seleccionado
        boolean lbContinue = true; // Flag de control
        boolean lbDeleted = false; // Flag de control
        
        stDtConsume = CenCmbDate.getDateString(dtConsume, FILENAME_DATE_FORMAT);
        
        // The "-*" wildcard requests every version of that day's file. The names must follow
        // nombre + date + "-" + version + extension for the scans below to match them.
        sFileName = interfaseFtp.getNombreFichero() + stDtConsume + "-*" + interfaseFtp.getExtensionFichero();
        try
        {
        	log.trace("Getting files: " + sFileName);
            // FTP errors are only logged. The local scan below still runs over whatever files
            // already exist in sPathLocal.
            ftpClient.getMultiple(sFileName);
        } 
        catch (FTPProtocolException e)
        {
    		log.trace(e.toString());
        } catch (IOException e) 
        {
    		log.trace(e.toString());
		}
        
        // Scans versions 9 down to 0 and stops at the first file present in sPathLocal, so the
        // highest single-digit version wins. For example, with versions 2 and 5 on disk, 5 is
        // selected. A version of 10 or more is never found.
        for(lVersion = 9; lVersion >= 0 && lbContinue; lVersion--)
		{
        	sFileName = interfaseFtp.getNombreFichero() + stDtConsume + "-" + lVersion + interfaseFtp.getExtensionFichero();
            
            fFichero = new File(sPathLocal, sFileName);
            
            if (fFichero != null && fFichero.exists()) 
            {
                lbContinue = false;
                lSelectedVersion = lVersion;
            }
        }

        // Deletes only versions below the selected one. No higher version can exist locally
        // because the scan started at 9. When nothing was found, lSelectedVersion is -1 and this
        // loop does not run.
        for(lVersion = 0; lVersion < lSelectedVersion; lVersion++)
		{
            sFileName = interfaseFtp.getNombreFichero() + stDtConsume + "-" + lVersion  + interfaseFtp.getExtensionFichero();

            fDelete = new File(sPathLocal, sFileName);

            if (fDelete != null && fDelete.exists()) 
            {
                lbDeleted = fDelete.delete();
                if (!lbDeleted)
                {
                    // If the file cannot be deleted now, it is queued for deletion when the JVM
                    // exits, so a stale lower version can stay on disk until then.
                    fDelete.deleteOnExit();
                }
            }
            
        }
        
        return lSelectedVersion;
    }
    
    /**
     * Recuperar la periodicidad de carga de consumos del grupo asociado a la central.
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static String getConsumptionsPeriodicity(long lCodCompany, 
    		long lCodCentral, 
    		Map mChars, 
    		CenRqHeaderData rqHeader,
    		ResourceBundle errBundle) 
    throws SQLException, BusinessRuleException
    {
    	// Periodicidad
    	long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", errBundle);
    	long lCodGrupo = 0;
    	String sFrequency = null;
    	    	
    	log.trace("INIT getConsumptionsPeriodicity");
    	
    	// Recuperamos el codigo de grupo asociado a la central
    	lCodGrupo = getConsumptionsGroup(lCodCentral, rqHeader);
    	
    	// Obtenemos la característica asociada al grupo/combustible
    	sFrequency = (String)mChars.get(lCodGrupo +":"+combusGN);
    	
    	log.trace("END getConsumptionsPeriodicity");
    	
    	return sFrequency;
    }
    
    /**
     * Recuperar las características existentes para cada grupo
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    public static Map getCharactForGroups(CenRqHeaderData rqHeader, 
    									  long lCodCompany,
    									  ResourceBundle errBundle) 
    throws SQLException, BusinessRuleException
    {
    	String sGroupElemType = null;
		String sGroupTechnology	= null;
    	String sCCTechnology = null;
    	Map htResult = new Hashtable();
    	Vector vArg1 = new Vector();
    	Vector vArguments = new Vector();
    	Vector vResultados = null;
    	GcqsQuerySystem querySystem	= null;
    	ResultSet rs = null;
    	String sValor = null;
    	String sClave = null;
    	
    	log.trace("INIT getCharactForGroups");
    	
    	try 
		{
			sGroupElemType = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_group_element_type", errBundle);
			sGroupTechnology = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_group_technology", errBundle);
			sCCTechnology = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", errBundle);
		} 
    	catch (BusinessRuleException e) 
    	{
			e.printStackTrace();
			// Configuration errors are rethrown as a CenBusinessRuleException with code -100.
			throw Exception_helper.convertToCenBusinessRuleException(
					e, -100, "BusinessError", e.getMessage());
		}
		
		// Para los grupos de la compañía obtenemos las características asociadas.
		
		// Set parameters
		try
		{
			vArg1.add(sGroupElemType);
			vArg1.add(Long.toString(lCodCompany));
			vArg1.add(sGroupTechnology);
			vArg1.add(sCCTechnology);
			vArguments.addElement(vArg1);
			
			querySystem = new GcqsQuerySystem(
					METHOD_NAME,
					vArguments,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(), 
					rqHeader.getProfile().getId(), 
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			
			querySystem.setConnection(rqHeader.getConn());
			querySystem.execute();
			vResultados	= querySystem.getResults();
			// When the query returns no results, an empty map is returned.
			if (!vResultados.isEmpty()) 
			{
				Iterator it = vResultados.iterator();
				while (it.hasNext()) 
				{
					vArguments = (Vector) it.next();
					// Each result element is a Vector whose position 1 holds the ResultSet of the
					// query.
					rs = (ResultSet) vArguments.elementAt(1);
					if (rs != null)
					{
						while (rs.next())
						{
							// Generamos la tabla con los valores de las características,
							// creando una entrada por cada grupo/característica
							sClave = rs.getLong("COD_GRUPO") + ":" + rs.getString("COD_CARACTERISTICA");
							sValor = rs.getString("VALOR_CARACTERISTICA");
							// A decimal comma becomes a dot, so "1,5" is stored as "1.5".
							sValor = sValor.replace(',', '.');
							try
							{
								// A repeated group/characteristic pair overwrites the earlier
								// row's value.
								htResult.put(sClave, sValor);
							}
							catch (NumberFormatException e) 
							{
								log.error("Error: " + e.getMessage());
							}
						}
					}
				}
			}
		} 
		catch (GcqsQuerySystemException e) 
		{
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
					e, -100, ERROR_SQL,
							errBundle.getString(ERROR_SQL));
		} 
		finally
		{
			try 
			{
				if (querySystem != null)
				{
					querySystem.closeStatements();
				}
				if (rs != null) 
				{
					rs.close();
				}
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
				throw Exception_helper.convertToCenBusinessRuleException(
						e, -100, ERROR_SQL,
								errBundle.getString(ERROR_SQL));
			} 
		}
		
    	log.trace("END getCharactForGroups");
    	return htResult;
    }
    
    /**
     * Obtener el consumo con la versión de carga más reciente para el grupo de la central
     * en la fecha indicada
     * @throws SQLException 
     */
    public static CencmbConsumos getMaxVersionConsumption(long lCodCompany,
							  long lCodCentral,
    		                  Date dtConsume,
					          CenRqHeaderData rqHeader,
					          ResourceBundle errBundle) 
    throws SQLException
	{
    	long lCodGrupo = 0;
    	List lstCons = null;
    	String sWhere = null;
    	String sSort = null;
    	CencmbConsumos cmbConsume = null;
    	
    	// Recuperamos el codigo de grupo asociado a la central
    	lCodGrupo = getConsumptionsGroup(lCodCentral, rqHeader);
    	
    	// Obtenemos de la base de datos todos los registros asociados
    	// a un grupo/fecha ordenados de mayor a menor en relación con
    	// la versión de última carga
		sWhere = "TRUNC(FEC_HOR_CONSUMO, 'DD') = TO_DATE('"+CenCmbDate.getDateString(dtConsume)+
					"', 'YYYY-MM-DD') AND COD_GRUPO = '" + lCodGrupo + "'";
		// Descending order puts the row with the highest LAST_VERS_LOADED first.
		sSort = "LAST_VERS_LOADED DESC";
		lstCons =  CencmbConsumos.search(rqHeader.getConn(), sWhere, sSort);
		
		// Retornamos el primero de la lista 
		if (!lstCons.isEmpty())
		{
			// Returns null when no consumption exists for that group and day.
			cmbConsume = (CencmbConsumos) lstCons.get(0);
		}
		return cmbConsume;
	}
    
    /**
     * Actualizar la última versión cargada en base de datos
     * @throws CenBusinessRuleException
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    public static void updateConsLoadedVersion(long lCodVersion,
    		CencmbConsumos cmbConsume,
    		CenRqHeaderData rqHeader) 
    throws CenBusinessRuleException, 
    	SQLException, GcgcCorruptedRegisterException {

		// A null consumption is skipped without any update or error.
		if (cmbConsume != null) 
		{
			cmbConsume.setLastVersLoaded(lCodVersion);
			// A failed update is reported as a business error instead of returning normally.
			if (!cmbConsume.update(rqHeader.getConn()))
			{
				throw new CenBusinessRuleException(
						-100, 
						"errUpdateRegister",
						rqHeader.getErrBundle().getString("errUpdateRegister"));
			}
		}
	}
    
    /**
     * Recuperar el código de grupo asociado a una central
     * @throws SQLException
     */
    public static long getConsumptionsGroup(long lCodCentral, CenRqHeaderData rqHeader) 
    throws SQLException
    {
    	String sWhere = null;
    	List lstMedManu = null;
    	CencmbConsumosMedidasManu cmbConsMedManu = null;
    	long lCodGrupo = 0;
    	
    	// Recuperamos el código del grupo de las medidas manuales de la central
    	sWhere = "COD_CENTRAL = '"+lCodCentral+"'";
    	
    	lstMedManu = CencmbConsumosMedidasManu.search(rqHeader.getConn(), sWhere, "");
    	// The central must have at least one manual measure row. Otherwise get(0) throws on the
    	// empty list. With several rows, only the first one's group is used.
    	cmbConsMedManu = (CencmbConsumosMedidasManu) lstMedManu.get(0);
    	lCodGrupo = cmbConsMedManu.getCodGrupo();
    	
    	return lCodGrupo;
    }
}
