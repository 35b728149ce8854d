package com.cydenex.ocen.man.sap;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

/****************************************************************************
 * Class 		: IssuesAndDevolutionResend
 * Description	: Resends the pending store issues and devolutions
 * 				(PEMS_MOVTS_BACK rows with status NEW) to the SPMS interface
 * 				servlet, one trame per document.
 * @see 		: com.cydenex.ocen.man.sap.MaterialDeleteResend
 ****************************************************************************/

public class IssuesAndDevolutionResend {

	public static void main(String[] strArgs) {
		boolean	booFirst = true;
		boolean booDentro = false;
		String 	strStartTrame = "";
		String 	strVariablePart = "";
		String 	strEndTrame = "";
		String 	strTrame = "";
		String 	strLastSTF = "";
		Connection con = null;
    	try {
    		Statement stmt = null;
		// Load the database driver
		Class.forName("oracle.jdbc.driver.OracleDriver");
		con = DriverManager.getConnection(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.password"));
		con.setAutoCommit(false);
		ResultSet rs = null;
		String    sql = "SELECT A.PARAMETER, B.JOB_NO, B.CODE_STORE, D.CODE_ARTICLE, " +
							"to_char(D.QUANTITY * A.posting_sign,'000000000000000.00') as QUANTITY, to_char(D.PRICE_MAP,'000000000000000.0000') as PRICE_MAP, " +
							"TO_CHAR(C.DATE_DOCUMENT, 'DDMMYYYY') as DATE_DOCUMENT, A.DOCUMENT_NO, C.STORES_REQUISITION_NO " +
							"FROM PEMS_MOVTS_BACK A, STORE_REQUISITIONS_HEADER B, STORE_MOVEMENTS_HEADER C, STORE_MOVEMENTS_DETAIL D " +
							"WHERE A.DOCUMENT_NO = C.DOCUMENT_NO " +
							"AND C.STORES_REQUISITION_NO = B.DOCUMENT_NO " +
							"AND C.DOCUMENT_NO = D.DOCUMENT_NO " +
							"AND A.STATUS = 'NEW' " +
							"order by a.row_id";
		stmt = con.createStatement();
		rs = stmt.executeQuery(sql);
		System.out.println("Select Statement:"+sql);
		// Rows of the same document are grouped into one trame: header,
		// one block per article, then date, document and requisition.

		while(rs.next())
		{
			booDentro = true;
			String strSTF = buildStringFieldTrame(rs.getString("DOCUMENT_NO"), 20);
			System.out.println("STF=" + strSTF + " FIRST:" + booFirst);
			if (booFirst)
			{
				strLastSTF = strSTF;
				booFirst = false;
			}
			if (strLastSTF.equals(strSTF))
			{
				String strParameter = rs.getString("PARAMETER");
				String strWorkOrder = null;
				if (rs.getString("JOB_NO") != null){
					strWorkOrder = buildStringFieldTrame(rs.getString("JOB_NO"), 9);
				} else {
					strWorkOrder = "000000000";
				}
				String strStore = buildStringFieldTrame(rs.getString("CODE_STORE"), 7);
				String strSparePart = buildStringFieldTrame(rs.getString("CODE_ARTICLE"), 20);
				String strQuantity = null;
				if (rs.getString("QUANTITY").startsWith("-"))
					strQuantity = "-" + rs.getString("QUANTITY").substring(2,16) + rs.getString("QUANTITY").substring(17, 19);
				else
					strQuantity = rs.getString("QUANTITY").substring(0,16) + rs.getString("QUANTITY").substring(17, 19);
				System.out.println("Quantity:"+strQuantity);
				String strCost = rs.getString("PRICE_MAP").substring(0,16) + rs.getString("PRICE_MAP").substring(17,21);
				String strDate = buildStringFieldTrame(rs.getString("DATE_DOCUMENT"), 8);
				String strReqNum = buildStringFieldTrame(rs.getString("STORES_REQUISITION_NO"), 20);

				strStartTrame = strParameter + "01" + strWorkOrder + strStore;
				strVariablePart = strVariablePart + strSparePart + strQuantity.trim() + strCost.trim();
				strEndTrame = strDate + strSTF + strReqNum;
			}
			else
			{
				//Reasignamos la STF que ha cambiado al cambiar a la siguiente linea.
				strTrame = strStartTrame + strVariablePart + strEndTrame;
				System.out.println("Data:"+strTrame);

				//Calling the servlet for this specific STF.
				System.out.println("Calling SPMS servlet");
				callServlet(strTrame, strLastSTF, con);

				//Reset y re asign the variables for a new requisition.
				String strParameter = rs.getString("PARAMETER");
				String strWorkOrder = null;
				if (rs.getString("JOB_NO") != null){
					strWorkOrder = buildStringFieldTrame(rs.getString("JOB_NO"), 9);
				} else {
					strWorkOrder = "000000000";
				}
				String strStore = buildStringFieldTrame(rs.getString("CODE_STORE"), 7);
				String strSparePart = buildStringFieldTrame(rs.getString("CODE_ARTICLE"), 20);
				String strQuantity = null;
				if (rs.getString("QUANTITY").startsWith("-"))
					strQuantity = "-" + rs.getString("QUANTITY").substring(2,16) + rs.getString("QUANTITY").substring(17, 19);
				else
					strQuantity = rs.getString("QUANTITY").substring(0,16) + rs.getString("QUANTITY").substring(17, 19);
				System.out.println("Quantity:"+strQuantity);
				String strCost = rs.getString("PRICE_MAP").substring(0,16) + rs.getString("PRICE_MAP").substring(17,21);
				String strDate = buildStringFieldTrame(rs.getString("DATE_DOCUMENT"), 8);
				String strReqNum = buildStringFieldTrame(rs.getString("STORES_REQUISITION_NO"), 20);

				strStartTrame = strParameter + "01" + strWorkOrder + strStore;
				strEndTrame = strDate + strSTF + strReqNum;
				strVariablePart = strSparePart + strQuantity.trim() + strCost.trim();

			}
			strLastSTF = strSTF;
			booFirst = false;
		}
			stmt.close();
			if (booDentro)
			{
				strTrame = strStartTrame + strVariablePart + strEndTrame;
				System.out.println("Data:"+strTrame);

				//Calling the servlet for this specific STF.
				System.out.println("Calling SPMS servlet");
				callServlet(strTrame, strLastSTF, con);
			}
    	}
		catch(SQLException ex)
		{
             ex.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if (con != null)
					con.close();
			}
			catch(SQLException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/****************************************************************************
	 * Method			: callServlet
	 *
	 * Input Parameters	: String with the complete trama / document number (STF) / Connection
	 * Return			: true(if was sucessfull) / false (if not)
	 * Description		: posts the trama to the SPMS servlet and, when the
	 * 					  answer is accepted, marks the document as OLD in
	 * 					  PEMS_MOVTS_BACK.
	 *
	 ****************************************************************************/
	private static boolean callServlet(String strTrame, String strSTF, Connection con) throws SQLException
	{
		boolean booReturn = false;
		PreparedStatement 	updateSt = null;
		String    	sql = "";

		try
		{
			URL			 urlDTMMS = new URL(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "listenerUrl") + "?CodInterface=CCZMAN0004&User=" + Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.listenerUser") + "&Password=" + Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.listenerPassword"));
			HttpURLConnection urlCon = (HttpURLConnection) urlDTMMS.openConnection();
			urlCon.setRequestMethod("POST");
			urlCon.setDoOutput(true);
			urlCon.setDoInput(true);
			urlCon.setUseCaches(false);
			urlCon.setAllowUserInteraction(false);
			PrintStream	 outStream = new PrintStream(urlCon.getOutputStream());
			outStream.println(strTrame);
			//The flush method is called to process the stream.
			outStream.flush();
			outStream.close();

			int rc = urlCon.getResponseCode();
			Log.getInstance().trace("Repuesta:" + rc + " DES:" + urlCon.getResponseMessage());
			if (rc == 200)
			{
			    //rc 200 - OK
				BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
				String inputLine = "";
				List   lineas = new Vector();
				while((inputLine = in.readLine()) != null)
				{
					lineas.add(inputLine);
					System.out.println("A\u00f1adiendo linea:" + lineas.get(lineas.size() - 1));
				}
				Log.getInstance().trace("Return:" + (lineas.isEmpty() ? null : lineas.get(0)));
				if (!lineas.isEmpty() && lineas.get(0) != null && !lineas.get(0).toString().startsWith("0"))
				{
					Log.getInstance().trace("Error in Transaction.");
				}
				else
				{
	            	sql = "UPDATE PEMS_MOVTS_BACK " +
					  	"SET STATUS = 'OLD' " +
					  	"WHERE DOCUMENT_NO=? and STATUS = 'NEW'";
					Log.getInstance().trace("SQL Update:" + sql);
					updateSt = con.prepareStatement(sql);
					updateSt.setString(1, strSTF.trim());
					updateSt.executeUpdate();
					con.commit();
					updateSt.close();
					booReturn = true;
					Log.getInstance().trace("End SQL Update:" + sql);
				}
				in.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			Log.getInstance().trace("Error calling SPMS server.");
		}
		return booReturn;
	}

	/****************************************************************************
	 * Method			: buildStringFieldTrame
	 *
	 * Input Parameters	: Field to complete size
	 * Return			: Output string from completed
	 * Description		: Pads the string with blanks up to the size; cuts it
	 * 					  to the size when it does not fit
	 *
	 ****************************************************************************/
	private static String buildStringFieldTrame(String strInput, int intSize){
		StringBuffer strBuff = new StringBuffer(30);
    	int intFaltan = 0;
		// validamos que el String que vamos a completar quepa en el campo a llenar
    	if(strInput.length() <= intSize)
    	{
    		strBuff.append(strInput);    		
        	intFaltan = intSize - strInput.length();        	
        	for(int liCont = 0;liCont < intFaltan;liCont++)
        	{
        		strBuff.append(" ");
        	}
    	}
    	else
    	{
    		strBuff.append(strInput.substring(0, intSize));
    	}
    	return strBuff.toString(); 
	}
}
