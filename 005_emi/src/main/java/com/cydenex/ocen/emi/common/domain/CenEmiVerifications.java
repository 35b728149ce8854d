package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Auxiliary methods to call the query system and to read the contents of the views.
 * M&eacute;todos auxiliares para llamar al Query System y consultar contenidos de las vistas.
 */
public class CenEmiVerifications
{
	private static final String ERROR_CALLING_QUERY_SYSTEM = "ErrorCallingQuerySystem";

	/**
	 * Call to query system.
	 * Llamada al Query System
	 * @param obQueryValue arguments of each query (a null row passes "0")
	 * @param strMethodName name of the query system method called
	 * @param strUserName user name
	 * @param strLanguage language code
	 * @param strCountry country code
	 * @param loUserId user id
	 * @param loProfileId profile id
	 * @param resourceBundle bundle with the error messages
	 * @param conn connection to the database
	 * @return one Vector of rows (Object[]) per query
	 */
	public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, String strUserName,
			String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle,
			Connection conn) throws CenBusinessRuleException
	{
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = new Vector();
		Vector vecMatriz = null;
		GcqsQuerySystem querySystem = null;

		try
		{
			int inNumberOfQuerys = obQueryValue.length;
			for (int i = 0; i < inNumberOfQuerys; i++)
			{
				Vector vecArgumentsForQuery = null;
				if (obQueryValue[i] == null)
				{
					vecArgumentsForQuery = new Vector(1);
					vecArgumentsForQuery.addElement(strElementNull);
				}
				else
				{
					int nElementsQuery = obQueryValue[i].length;
					vecArgumentsForQuery = new Vector(nElementsQuery);
					for (int j = 0; j < nElementsQuery; j++)
					{
						if (obQueryValue[i][j] instanceof String[])
							vecArgumentsForQuery.addElement(obQueryValue[i][j]);
						else
							vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
					}
				}
				vecArgumentsValues.addElement(vecArgumentsForQuery);
			}

			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();

			vecResults = querySystem.getResults();
			int intvecResultsSize = vecResults.size();
			vecMatriz = new Vector(intvecResultsSize);
			for (int i = 0; i < intvecResultsSize; i++)
			{
				Vector vecAux = (Vector) vecResults.elementAt(i);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				Vector vecRowData = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int intNColumn = rsmd.getColumnCount();
				while (rs.next())
				{
					Object[] objrow = new Object[intNColumn];
					for (int j = 1; j <= intNColumn; j++)
					{
						objrow[j - 1] = rs.getObject(j);
					}
					vecRowData.addElement(objrow);
				}
				rs.close();
				vecMatriz.addElement(vecRowData);
			}
		}
		catch (SQLException ex)
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		}
		catch (GcqsQuerySystemException ex)
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		}
		finally
		{
			try
			{
				if (querySystem != null)
					querySystem.closeStatements();
			}
			catch (SQLException ex)
			{
				throw CenEmiTreatExceptions.getBusinessRuleException(ex, resourceBundle);
			}
		}
		return vecMatriz;
	}

	/**
	 * Returns the value of the description field of the first row of the view whose code field
	 * has the given value.
	 * @param strNameView name of the view
	 * @param strCodValue value of the code
	 * @param strCodeField name of the code field
	 * @param strDescField name of the description field
	 * @param conn connection to the database
	 * @param bundle bundle with the error messages
	 * @return the description, or null if no row is found
	 */
	public static String verifyDescriptionDinamicView(String strNameView, String strCodValue, String strCodeField,
			String strDescField, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
	{
		String strDescripcionreturn = null;
		String strSelect = "SELECT " + strDescField + " FROM " + strNameView + " WHERE " + strCodeField + " = ?";
		PreparedStatement ps = null;
		try
		{
			ps = conn.prepareStatement(strSelect);
			ps.setString(1, strCodValue);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				strDescripcionreturn = rs.getString(1);
			}
			rs.close();
		}
		catch (SQLException e)
		{
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		finally
		{
			closeStatement(ps);
		}
		return strDescripcionreturn;
	}

	/**
	 * Reads the view into a map from the first selected field to the second one (an empty string
	 * when it is null), filtered by the code field when both the code field and its value are
	 * given. An empty view (or no row with the code) gives an empty map, as in the other modules.
	 * @param strNameView name of the view
	 * @param strCodValue value of the code
	 * @param strCodeField name of the code field
	 * @param strDescField fields to select: key field, value field
	 * @param conn connection to the database
	 * @param bundle bundle with the error messages
	 * @return Hashtable
	 */
	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, String strCodValue, String strCodeField,
			String strDescField, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
	{
		Hashtable result = new Hashtable();
		boolean filter = !(strCodValue == null || strCodValue.equals("") || strCodeField == null
				|| strCodeField.equals(""));
		String strSelect = "SELECT " + strDescField + " FROM " + strNameView;
		if (filter)
			strSelect += " WHERE " + strCodeField + " = ?";

		PreparedStatement ps = null;
		try
		{
			ps = conn.prepareStatement(strSelect);
			if (filter)
				ps.setString(1, strCodValue);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
			{
				String sValor = rs.getString(2);
				result.put(rs.getString(1), sValor == null ? "" : sValor);
			}
			rs.close();
		}
		catch (SQLException e)
		{
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		finally
		{
			closeStatement(ps);
		}
		return result;
	}

	private static void closeStatement(PreparedStatement ps)
	{
		if (ps != null)
		{
			try
			{
				ps.close();
			}
			catch (SQLException e)
			{
				// nothing more can be done with a statement that does not close
			}
		}
	}
}
