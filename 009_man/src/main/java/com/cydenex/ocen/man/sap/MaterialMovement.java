/*
 * Reads goods-movement documents from the mkpf and mseg tables whose lines still have a blank
 * zzdcsflag. It turns each matching line into a fixed-width frame and posts it to the listener URL
 * under interface code MANSAP04. The outer query picks document numbers, and for each one a
 * prepared query fetches its lines joined with their mbew price row. Each line is sent in its own
 * request. When the listener's reply starts with "0", the line is flagged 'Y' in MSEG and
 * committed, so later runs skip it; otherwise the flag stays blank and a later run sends the line
 * again.
 */
package com.cydenex.ocen.man.sap;

import isf.util.PropertiesLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class MaterialMovement {
	public static void main (String[] strArgs){
		Connection con = null;
		String strReturnData = "";
		try{
		
			Statement stmt = null;
			PreparedStatement stmt2 = null;
			Properties prop = new Properties();
			// The url, user, password and listenerUrl values all come from this one property set.
			prop.putAll(PropertiesLoader.getInstance().getProperties("ocen.mantenimiento.sap"));
			String strUser = prop.getProperty("user");
			String strPassword = prop.getProperty("password");
			try{
				Class.forName("oracle.jdbc.driver.OracleDriver");
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
	
			con = DriverManager.getConnection(
			prop.getProperty("url"),strUser,strPassword);
			// Autocommit is off, so each flag update becomes durable only at the commit that
			// follows a successful reply.
			con.setAutoCommit(false);
			stmt = con.createStatement();
			// A document is selected only if it has movement type 201, 202, 261 or 262 and a
			// reference starting with T; the line query below does not repeat the type filter.
			String query = "select distinct a.mblnr,a.xblnr,b.zzsrnum from mkpf a,mseg b where a.mblnr = b.mblnr and b.zzdcsflag = ' '" +
				  		 " and a.zzsrn = 'DTMMS' and b.bwart in ('201','202', '261','262') and a.xblnr like 'T%' order by a.xblnr desc";
			System.out.println("query " + query);
			ResultSet rs = null;
			rs = stmt.executeQuery(query);
			int iCounter = 0;
			while(rs.next()){
				
				System.out.println("Dentro rs.next:" + rs.getRow());
				String mblnr = rs.getString("mblnr");
				// Material and price rows are matched on characters 13 to 18 of matnr only, and
				// the to_char masks produce the fixed layouts that the slicing further down
				// depends on.
				String sql0 = "select distinct b.matnr, b.bwart, substr(b.sakto,5,6) as sakto, b.mblnr, " +
								" to_char(b.menge,'0000000000.000') as menge," + 
								"b.aufnr, b.dmbtr, a.xblnr, b.werks, b.lgort, a.budat, to_char(c.verpr,'000000000.00') as verpr from mbew c," + 
								"mkpf a, mseg b" +
								" where a.mblnr = ? and b.werks=c.bwkey and " + 
								"substr(b.matnr,13,6) = substr(c.matnr,13,6) and a.mblnr = b.mblnr and b.zzdcsflag = ' '"; 
				System.out.println("query2> " + sql0);
				ResultSet rs1 = null;
				PreparedStatement stmt1 = null;
				stmt1 = con.prepareStatement(sql0);
				stmt1.setString(1, mblnr);
				rs1 = stmt1.executeQuery();
				while(rs1.next()){
					System.out.println("Dentro rs1.next");
					String SparePart = rs1.getString("matnr");
					String MovementType = rs1.getString("bwart");
					String Parameter = "";
					String BusinessArea = rs1.getString("sakto");
					String DocumentNumber = rs1.getString("mblnr");
					String Quantity = rs1.getString("menge").trim();
					String aufnr = rs1.getString("aufnr");
					rs1.getString("dmbtr");
					String VoucherNumber = rs1.getString("xblnr");
					String store_code = rs1.getString("werks") + rs1.getString("lgort");
					String Date = rs1.getString("budat");
					String UnitPrice = rs1.getString("verpr").trim();
					
					System.out.println("Mvt type:" + MovementType);
					System.out.println("Qty:" + Quantity);
					// "0" stays for any type other than the four listed, which can happen because
					// the line query does not filter on bwart; 201 and 202 give "S", and 261 and
					// 262 give "C".
					Parameter = "0";
					String value1 = "201"; String value2 = "202";String value3 = "261";String value4 = "262";
					if((MovementType.equals(value1)) || (MovementType.equals(value2))){ 
						Parameter = "S";
					}
					else{
						if ((MovementType.equals(value3)) || (MovementType.equals(value4))){
							Parameter = "C";
						}
					}
					
					// Header fields are only written for the first line of the frame
					if(iCounter == 0){
						strReturnData += Parameter;
						strReturnData += "KPLC";
						strReturnData += buildStringFieldTrame(VoucherNumber, 10);
						strReturnData += buildStringFieldTrame("", 20);
						strReturnData += store_code;
						strReturnData += Date;
					}
					// Keeps characters 13 to 18 of the material number, and the update below
					// rebuilds the key by prefixing twelve zeros to these six characters.
					SparePart = SparePart.substring(12,18);
					strReturnData += buildStringFieldTrame(SparePart,18);
					// Drop the decimal point from the formatted numbers
					strReturnData += Quantity.substring(0,10) + Quantity.substring(11,14);
					strReturnData += UnitPrice.substring(0,9) + UnitPrice.substring(10,12);
					iCounter++;
					System.out.println("Data:" + strReturnData);
						
					// Each line opens a new connection, and the whole reply body is read before
					// the result is checked.
					URL urlDTMMS = new URL(prop.getProperty("listenerUrl") + "?CodInterface=MANSAP04&User=USER_PLACEHOLDER&Password=PASSWORD_PLACEHOLDER");
					URLConnection urlCon = urlDTMMS.openConnection();
					urlCon.setDoOutput(true);
					
					PrintStream outStream = new PrintStream(urlCon.getOutputStream());
					outStream.println(strReturnData);
					outStream.close();
					
					// An IOException here, such as one from an HTTP error status, is handled only
					// by the outer catch and so ends the whole run.
					BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
					String inputLine = "";
					String strLine;
					while((strLine = in.readLine()) != null){
						inputLine += strLine;
					}	
					System.out.println("Return:" + inputLine);
					// The update matches material, document, order and movement type, so only the
					// line that was just sent is flagged.
					if(inputLine.startsWith("0")){
						String sql = "UPDATE MSEG SET zzdcsflag = 'Y' WHERE matnr = ?" 
									 + " and mblnr = ?" 
									 + " and aufnr = ? and bwart = ? ";
						stmt2 = con.prepareStatement(sql);
						stmt2.setString(1, "000000000000" + SparePart);
						stmt2.setString(2, DocumentNumber);
						stmt2.setString(3, aufnr);
						stmt2.setString(4, MovementType);
						
						System.out.println("SQL Update:" + sql);
						stmt2.executeUpdate();				
						con.commit();
						stmt2.close();
					}
					else{
						System.out.println("Error in Transaction.");
					}
					in.close();
					
					System.out.println("After getting the JDBC Driver");	
					// Clears the frame and the counter so that the next line builds a fresh frame
					// with its own header.
					strReturnData = "";
					iCounter = 0;
				}
				stmt1.close();
			}
			
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			strReturnData = "1Internal database error.";
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally
		{
			try {
				if (con != null) {
					con.close();
				}
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
		}
			 		
	}

	// Pads the input with spaces to intSize; longer input is cut to intSize
	private static String buildStringFieldTrame(String strInput, int intSize){
		// Example: ("T123", 10) gives "T123" followed by six spaces; a null input throws
		// NullPointerException, which in main ends the run.
		StringBuffer strBuff = new StringBuffer(30);
		int intFaltan = 0;
		if(strInput.length() <= intSize){
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++){
				strBuff.append(" ");
			}
		}
		else{
			strBuff.append(strInput.substring(0, intSize));
		}
		return strBuff.toString();
	}

}
