package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * CenCmbGetContUdSumDef
 * <p> This is the class in charge of getting the value of
 *     unidades de suministro por defecto en el sector seleccionado.
 *
 */
public class CenCmbGetContUdSumDef
{
	/**
	 * obtainNumDefect
	 *	<p> This method is in charge of getting the number of
	 *      unidades de suministro por defecto.
	 *
	 * @param  conn     			The connection to the database
	 * @param  lonUnidadSumin	The numero de Unidad de Suministro
	 * @param  lonUserId			The userId
	 * @param  strUserName 		The userName
	 * @param  strLanguage 		The userLanguage
	 * @param  strCountry  		The userCountry
	 * @return 						long  that represents the
	 *      							unidades de suministro por defecto en el sector seleccionado.
	 */
	public static long obtainNumDefect(Connection conn, long lonUnidadSumin, long lonUserId, String strUserName, String strLanguage, String strCountry)throws Exception
	{
		// The result stays 0 when the query yields no row or no result set, or when any exception
		// occurs. Exceptions are traced only and never rethrown.
		long lonContador = 0;
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		// The query takes a vector holding one vector of string arguments. Here the only argument
		// is the supply unit number as text.
		Vector vArgumentos = new Vector();
		Log log = Log.getInstance();
		log.trace("INIT obtainNumDefect");
		try
		{
			// argumentos
			vArgumentos.addElement(Long.toString(lonUnidadSumin));
			Vector vArg = new Vector();
			vArg.add(vArgumentos);

			querySystem = new GcqsQuerySystem("CENCMB_GET_CONT_UND_SUMIN_DEFECT",vArg,lonUserId,strUserName,1L,strLanguage,strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			rs = querySystem.getResultSet("CENCMB_GET_CONT_UND_SUMIN_DEFECT");
			if (rs!=null)
			{
				// Only the first row is read; any further rows are ignored.
				if (rs.next())
					lonContador = rs.getLong("NUM_DEFECT");
			}
		}
		catch(Exception e)
		{
			log.trace(e.toString());
		}
		finally
		{
			rs = null;
			if (querySystem != null)
			{
				// Statements are closed whether or not the query failed. The connection belongs to
				// the caller and stays open.
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("END obtainNumDefect");
		return lonContador;
	}

	/**
	 * getSupplyUnitDefect
	 *	<p> This method is in charge of getting the supply unit by default
	 *      in the concrete sector we pass.
	 *
	 * @param  conn     			The connection to the database
	 * @param  stElements			The elements of the sector
	 * @param  date			    The date to compare for the unique supply unit by default
	 * @param  lonUserId			The userId
	 * @param  strUserName 		The userName
	 * @param  strLanguage 		The userLanguage
	 * @param  strCountry  		The userCountry
	 * @return 						list that represents the
	 *      							unidades de suministro por defecto en el sector seleccionado.
	 */
	public static List getSupplyUnitDefect(Connection conn, String[] stElements, Date date, long lonUserId, String strUserName, String strLanguage, String strCountry)throws Exception
	{
		// Each value stays null when its column is SQL NULL, so getLong's 0 is never taken for a
		// real number.
		Long nUnidadSumin = null;
		Long nUnidadSuminAgrup = null;
		Long nContratosComb = null;

		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		Vector vArgumentos = new Vector();
		Log log = Log.getInstance();
		log.trace("INIT getSupplyUnitDefect");
		try
		{
			// argumentos
			vArgumentos.add(stElements);
			vArgumentos.add(CenCmbDate.getDateString(date));
			Vector vArg = new Vector();
			vArg.add(vArgumentos);

			querySystem = new GcqsQuerySystem("CENCMB_GET_SUPPLY_UNIT_DEFECT_METHOD",vArg,lonUserId,strUserName,1L,strLanguage,strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			// The result set is fetched by its own name, which differs from the query name given
			// to the constructor.
			rs = querySystem.getResultSet("CENCMB_GET_SUPPLY_UNIT_DEFECT");
			if (rs!=null)
			{
				if (rs.next())
				{
					if (rs.getObject("N_UNIDAD_SUMIN") != null)
						nUnidadSumin = new Long(rs.getLong("N_UNIDAD_SUMIN"));
					if (rs.getObject("N_UNIDAD_SUMIN_AGRUP") != null )
						nUnidadSuminAgrup = new Long(rs.getLong("N_UNIDAD_SUMIN_AGRUP"));
					if (rs.getObject("N_CONTRATOS_COMB") != null )
						nContratosComb = new Long(rs.getLong("N_CONTRATOS_COMB"));
				}
			}
		}
		catch(Exception e)
		{
			// On any failure the exception is traced and all three values stay null.
			log.trace(e.toString());
		}
		finally
		{
			rs = null;
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("END getSupplyUnitDefect");
		// The list always has three entries in this order: supply unit, grouped supply unit, fuel
		// contract. Any entry may be null.
		List listReturn = new ArrayList(3);
		listReturn.add(nUnidadSumin);
		listReturn.add(nUnidadSuminAgrup);
		listReturn.add(nContratosComb);
		return listReturn;
	}
}
