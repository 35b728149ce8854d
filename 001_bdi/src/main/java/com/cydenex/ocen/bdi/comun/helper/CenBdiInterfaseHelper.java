package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidaDestino;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfOperacion;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiInterfaseHelper
{
	// CONSTANTES ******************************************************** 
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";	
	private static final String CEN_ERR_REG_WAS_MODIFIED         = "RegisterWasModified";
	private static final String CEN_BDI_MSG_INTERFAZ_ASO = "InterfaceAssociated";
	private static final String CEN_ERR_CORRUPT_DATA          = "CorruptedData";
	private static final String CEN_ERR_CODE_EXIST = "InterfaceExistCode";
	
	/**
	* Permite eliminar un registro de interfase. Si ésta posee puntos de adquisición
	* o medidas asociadas no podrá ser eliminada.
	* 
	* @param data datos de la petición.
	* @param conn conexión enviada desde el servlet.	
	* @return Devuelve verdadero si se ha eliminado o falso si no se ha eliminado
	* @exception SQLException
	* @exception BusinessRuleException
	*/
	public static boolean deleteInterfase(CenBdiInterfaseData data, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		/* VARIABLES */
		CenbdtInterfase interfase = null;	
		Vector vFoundRows = null;
		Vector vFoundsAdq = new Vector();
		Vector vFoundsMed = new Vector();
		boolean isDeleted = false;
		long idinterfase = 0;
		Log logInstance = Log.getInstance();
	
		// Autocommit is off, so every delete made here and in the helpers stays pending until the
		// commit below, and a rollback can undo all of it.
		conn.setAutoCommit(false);
	
		idinterfase = data.get_IIdinterfase();	
		
		//Consulta en la base de datos, detectando si cambio
		interfase = CenbdtInterfase.read(conn, idinterfase );
		// A null read means the row no longer exists. It is reported as a modified register with
		// code -100.
		if ( interfase == null )
		{
			throw new BusinessRuleException( errorBundle.getString(CEN_ERR_REG_WAS_MODIFIED), -100L );
		}
		
		/*Verificar que la interfase no posea puntos de adquisición*/
		CenbdmPuntoAdquisicion puntoAdq= new CenbdmPuntoAdquisicion();
		// Both reference checks run before anything is deleted, so a refusal removes no rows.
		vFoundsAdq = CenbdmPuntoAdquisicion.search(conn,"ID_INTERFASE="+data.get_IIdinterfase(), "");
		if ( vFoundsAdq.size()>0)
		{
			throw new BusinessRuleException(errorBundle.getString(CEN_BDI_MSG_INTERFAZ_ASO),-100L);
		}
		
		/*Verificar que la interfase no posea medidas asociadas*/
		CenbdmMedidaDestino medidaDestino= new CenbdmMedidaDestino();
		vFoundsMed  = CenbdmMedidaDestino.search(conn,"ID_INTERFASE="+data.get_IIdinterfase(),"");
		if ( vFoundsMed.size() > 0 )
		{
			throw new BusinessRuleException(errorBundle.getString(CEN_BDI_MSG_INTERFAZ_ASO),-100L);
		}
	
		//Eliminar operaciones de interfase
		deleteOperationTable(idinterfase,data,conn, errorBundle);
		
		//LLamar método de consulta de tabla que contiene la interfase
		String tablename = getInterfaseTable(interfase,data,errorBundle,conn);
		
		//Eliminar datos de la tabla de la interfase
		deleteClasesInterfase(tablename,idinterfase,conn, errorBundle);
		
		//Eliminar logs de interfase
		deleteLogsInterfase(idinterfase,conn, errorBundle);
		
		//Eliminar acciones detalle
		deleteAccionesDet(idinterfase,conn, errorBundle);
		
		try
		{		
			// The interface row is deleted last, after the rows that refer to it have been
			// removed.
			isDeleted = interfase.delete(conn);
		
			conn.commit();
		
			return isDeleted;
		}
		catch (GcgcCorruptedRegisterException e)
		{
			// This rollback also undoes the operations, table data, logs and detail actions
			// deleted above.
			conn.rollback();
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, errorBundle.getString(CEN_ERR_CORRUPT_DATA), e.toString() );
		}
	}
	
	/**
	* Consulta el nombre de la tabla que contiene los datos de la interfase.
	* Devuelve una cadena vacía si no se encuentra o si falla la consulta.
	*/
	public static String getInterfaseTable(CenbdtInterfase interfase, CenBdiInterfaseData data, ResourceBundle errorBundle, Connection conn) throws SQLException  
	{
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		Log logInstance = Log.getInstance();
		String sMethodName = "CENBDM_CONSULTA_TABLA_INTERFASE";
		String name = null;
		// The empty string is returned when no row comes back. It is also returned when the query
		// fails, because failures are only logged and never rethrown.
		String tablename = "";
		Vector vecResult = new Vector();
		Vector vecArgsList = new Vector();
		Vector vecArgs = new Vector();
		Vector vecAux = new Vector();
		
		// Arguments are the interface id as text, then the upper-cased language code, in that
		// order.
		vecArgs.addElement(new String(""+interfase.getIdInterfase()));
		vecArgs.addElement(data.getLanguage().getLanguageCode().toUpperCase());
			
		vecArgsList.addElement(vecArgs);
		
		try{
			querySystem = new GcqsQuerySystem(sMethodName, vecArgsList, data.getUser().getId(), data.getUser().getName(),data.getProfile().getId(), data.getLanguage().getLanguageCode(),data.getCountry().getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();

			vecResult = querySystem.getResults();
			
			for (int i = 0, itam = vecResult.size(); i < itam; i++ )
			{
				vecAux = (Vector)vecResult.elementAt(i);
				name = (String)vecAux.elementAt(0);
			
				// Only the result named after this query is read; other result entries are
				// skipped.
				if (name.compareTo("CENBDM_CONSULTA_TABLA_INTERFASE") == 0 )
				{
					rset = (ResultSet)vecAux.elementAt(1);
					// If several rows come back, the last TABLA value is the one kept.
					while (rset.next() )
					{
						tablename = (new String(rset.getString("TABLA")));
					}
				}
			}
		}
		catch(SQLException e)
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al ejecutar el QuerySystem [" + e.toString() + "]");
		}
		catch(GcqsQuerySystemException e)
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al ejecutar el QuerySystem [" + e.toString() + "]");				
		}
		finally
		{
			// Closing runs on success and on failure. A close error is only logged.
			try
			{
				if (rset != null )
				{
					rset.close();
				}
				if ( querySystem != null )
				{
					querySystem.closeStatements();
				}
			}
			catch(SQLException e)
			{
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al cerrar el query system [" + e.toString() + "]");
			}
		}
		
		return tablename;
	}
	
    /**
     * For each operation of the interface, this looks for other operations that reference its
     * failure or success data id. When a match is found, it deletes the list data with that id and
     * then deletes the operation itself.
     */
    public static void deleteOperationTable(long idinterfase, CenBdiInterfaseData data, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Declared outside the loop, these flags stay true for later operations once any operation
		// sets them.
		boolean find_datofallo = false;
		boolean find_datoexito = false;
		Vector vFoundRows = null;
		Vector vFoundsOpe = new Vector();
		CenbdtInterfOperacion  ope = new CenbdtInterfOperacion();
		CenbdtInterfListaDatos lista = new CenbdtInterfListaDatos();
		CenbdtInterfOperacion operacion = ope;
		
		vFoundsOpe = CenbdtInterfOperacion.search(conn,"ID_INTERFASE="+data.get_IIdinterfase(),"");
		Log logInstance = Log.getInstance();
		
		if (vFoundsOpe.size() > 0 )
		{
			int iNumRows = vFoundsOpe.size();
				
			for (int i = 0; i < iNumRows; i++)
			{
				ope = (CenbdtInterfOperacion)vFoundsOpe.elementAt(i);
				String operacion1 = ope.getOperacion();
				// Comillas simples escapadas para el literal SQL
				String operacionSql = operacion1 == null ? null : operacion1.replace("'", "''");
				long datosfallo = ope.getDatosFallo();
				long datosexito = ope.getDatosExito();
				
				// This excludes the current operation itself. For interface 5 and operation A, the
				// clause is "(ID_INTERFASE <> 5 OR OPERACION <> 'A')".
				String argSearch = "(ID_INTERFASE <> " + idinterfase + " OR OPERACION <> '" + operacionSql + "')";
				// The failure data id is matched against both the failure and success columns of
				// the other operations.
				argSearch = argSearch + " AND (DATOS_FALLO = " + datosfallo + " OR DATOS_EXITO = " + datosfallo + ")";
				String argOrderBy = "ID_INTERFASE";
				vFoundRows = CenbdtInterfOperacion.search(conn, argSearch, argOrderBy); 
				
				if ( vFoundRows.size() > 0 )
				{
					find_datofallo = true;
				}
				
				argSearch = "";
				vFoundRows.clear();
				argSearch = "(ID_INTERFASE <> " + idinterfase + " OR OPERACION <> '" + operacionSql + "')";
				argSearch = argSearch + " AND (DATOS_FALLO = " + datosexito + " OR DATOS_EXITO = " + datosexito + ")";
				argOrderBy = "ID_INTERFASE";
				vFoundRows = CenbdtInterfOperacion.search(conn, argSearch, argOrderBy); 
			
				if ( vFoundRows.size() > 0 )
				{
					find_datoexito = true;
				}
			
				try
				{
					argSearch = "";
					if ( find_datofallo == true )
					{
						Vector fallo = new Vector();
						argSearch = argSearch + "ID_DATO =" + datosfallo;
						fallo = CenbdtInterfListaDatos.search(conn, argSearch,"");
						
						for ( int h = 0; h < fallo.size(); h++ )
						{
							lista = (CenbdtInterfListaDatos)fallo.elementAt(h);
							lista.delete(conn);
						}
					}
					
					argSearch = "";
					if ( find_datoexito == true )
					{
						Vector exito = new Vector();
						argSearch = argSearch + "ID_DATO =" + datosexito;
						exito = CenbdtInterfListaDatos.search(conn, argSearch,"");
					
						for ( int h = 0; h < exito.size(); h++)
						{
							lista = (CenbdtInterfListaDatos)exito.elementAt(h);
							lista.delete(conn);
						}
					}
				}
				catch(GcgcCorruptedRegisterException e)
				{
					// The rollback covers the whole transaction, including operations deleted in
					// earlier iterations.
					conn.rollback();
					logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
					throw new BusinessRuleException(-100L,errorBundle.getString(CEN_ERR_CORRUPT_DATA), e.toString());
				}
				
				try
				{
					// The operation row is deleted only after its list data, and in the same
					// transaction.
					ope.delete(conn);
				}
				catch(GcgcCorruptedRegisterException e)
				{
					conn.rollback();
					logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
					throw new BusinessRuleException(-100L, errorBundle.getString(CEN_ERR_CORRUPT_DATA), e.toString());	
				}	
			}
		}
	}
				
}
