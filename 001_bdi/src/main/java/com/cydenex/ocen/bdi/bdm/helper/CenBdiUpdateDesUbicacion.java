/*
 * Rewrites the description of one location row, picked by location type and location id. Each
 * public method first reads a reference-code parameter row by a fixed COD_CLAVE (6 or 7) and takes
 * its code as the location type. It then builds a WHERE clause from that type and the given id,
 * sets the description on the first matching location, updates it and commits. The two methods
 * differ only in the COD_CLAVE value and their parameter names. SQL errors become a
 * BusinessRuleException with code -100 and the bundle's database message; any other exception is
 * rethrown with code -1 and its own message.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiUpdateDesUbicacion
{
	private static final String CEN_ERR_REG_EXI="RegisterNotFound";
	private static final String CEN_ERR_DATABASE="ErrorWhileOperatingDatabase";
	/**
	 * Uses the location type stored under COD_CLAVE 6. If either search finds no row, the method
	 * returns without changing anything and without an error.
	 */
	public static void updateDesElemento(Connection con,long idElement,String
desElement,ResourceBundle bundle)
	throws BusinessRuleException
	{
		CenbdmUbicacion cenbdmUbicacion=new CenbdmUbicacion();
		CenbdtRefCodParam cenbdtRefCodParam=new CenbdtRefCodParam();
		// Worked example: if the parameter code is 3 and idElement is 42, the final clause is
		// "COD_TIPO_UBICACION = 3 AND COD_UBICACION = 42".
		String where_cod_clave="COD_CLAVE = 6";
		String where_cod_ubicacion="COD_UBICACION = ";
		String where_cod_tipo_ubicacion="COD_TIPO_UBICACION = ";
		String where_cenbdm_ubicacion=null;
		boolean autoCommit=true;
		try
		{
			// With auto-commit off, the change persists only through the commit below. When no row
			// matches, nothing is committed, and the connection's previous auto-commit setting is
			// restored afterwards.
			autoCommit=con.getAutoCommit();
			con.setAutoCommit(false);
			Vector cod_functional_element=CenbdtRefCodParam.search(con,where_cod_clave,null);		
			if(!cod_functional_element.isEmpty())
			{
				// Only the first parameter row is used, even if several share the key.
				cenbdtRefCodParam=((CenbdtRefCodParam)cod_functional_element.elementAt(0));
				where_cod_tipo_ubicacion=where_cod_tipo_ubicacion+cenbdtRefCodParam.getCodigo();
				where_cod_ubicacion=where_cod_ubicacion+idElement;
				where_cenbdm_ubicacion=where_cod_tipo_ubicacion+" AND "+where_cod_ubicacion;
				Vector functional_element= CenbdmUbicacion.search(con,where_cenbdm_ubicacion,null);
				if(!functional_element.isEmpty())
				{
					// Only the first matching location is updated.
					cenbdmUbicacion=((CenbdmUbicacion)functional_element.elementAt(0));
					cenbdmUbicacion.setDesUbicacion(desElement);
					cenbdmUbicacion.update(con);
					con.commit();
				}
			}
		}
		catch(SQLException e)
		{
			Object[] errores={e.toString()};
			// The bundle must be a CenBdiResourceBundle, and the SQL error text is passed as the
			// message argument.
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores),-100);
		}
		catch(Exception e)
		{
			// Non-SQL failures keep their own message and get code -1 instead of -100.
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		finally
		{
			try
			{
				// A caller's open transaction (auto-commit already off) is left to the caller.
				if(autoCommit)
					con.rollback();
				con.setAutoCommit(autoCommit);
			}
			catch(SQLException e)
			{
			}
		}
	}
	/**
	 * Same steps as updateDesElemento, but the location type comes from COD_CLAVE 7.
	 */
	public static void updateDesInventario(Connection con,long idInventory,String
desInventory,ResourceBundle bundle)
	throws BusinessRuleException
	{				
		CenbdmUbicacion cenbdmUbicacion=new CenbdmUbicacion();
		CenbdtRefCodParam cenbdtRefCodParam=new CenbdtRefCodParam();
		String where_cod_clave="COD_CLAVE = 7";
		String where_cod_ubicacion="COD_UBICACION = ";
		String where_cod_tipo_ubicacion="COD_TIPO_UBICACION = ";
		String where_cenbdm_ubicacion=null;
		boolean autoCommit=true;
		try
		{
			autoCommit=con.getAutoCommit();
			con.setAutoCommit(false);
			Vector cod_functional_element=CenbdtRefCodParam.search(con,where_cod_clave,null);
			if(!cod_functional_element.isEmpty())
			{
				cenbdtRefCodParam=((CenbdtRefCodParam)cod_functional_element.elementAt(0));
				where_cod_tipo_ubicacion=where_cod_tipo_ubicacion+cenbdtRefCodParam.getCodigo();
				where_cod_ubicacion=where_cod_ubicacion+idInventory;
				where_cenbdm_ubicacion=where_cod_tipo_ubicacion+" AND "+where_cod_ubicacion;
				Vector functional_element= CenbdmUbicacion.search(con,where_cenbdm_ubicacion,null);
				if(!functional_element.isEmpty())
				{
					cenbdmUbicacion=((CenbdmUbicacion)functional_element.elementAt(0));
					cenbdmUbicacion.setDesUbicacion(desInventory);
					cenbdmUbicacion.update(con);
					con.commit();
				}
			}
		}
		catch(SQLException e)
		{
			Object[] errores={e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores),-100);
		}
		catch(Exception e)
		{
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		finally
		{
			try
			{
				if(autoCommit)
					con.rollback();
				// Restores the auto-commit mode read at the start, so the connection leaves in the
				// state it came in.
				con.setAutoCommit(autoCommit);
			}
			catch(SQLException e)
			{
			}
		}
	}
}
