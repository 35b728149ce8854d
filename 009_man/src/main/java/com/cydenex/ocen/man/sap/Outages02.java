/*
 * Runs as a standalone program that sends outage applications to an external listener over HTTP,
 * one request per database row. It reads each ET_APPLICATIONS row with dtmms_status '1' and a work
 * order number, builds a fixed-width frame whose fields are padded or cut by
 * buildStringFieldTrame, and posts it. Each response line starting with "0" sets that row's
 * dtmms_status to '2' and commits at once. Rows that are never confirmed keep status '1', so the
 * same query selects them again on a later run.
 */
package com.cydenex.ocen.man.sap;

import com.cydenex.ocen.util.Properties_helper;

import java.io.BufferedReader;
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

public class Outages02
{
	public static void main(String[] strArgs)
	{
		Connection con = null;
		
		String Approving_Engineer = "";
		StringBuffer Switching_Program = new StringBuffer(2000);
		StringBuffer Isolation_Points = new StringBuffer(2000);
		String strTrame = "";
		
		// Any exception, including one raised for a single row, ends the whole loop; rows already
		// confirmed stay committed, and the finally block closes the connection.
		try
		{
		 Statement stmt = null;
			Class.forName("oracle.jdbc.driver.OracleDriver"); 
			con= DriverManager.getConnection(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "etims.url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "etims.user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "etims.password"));
			
			con.setAutoCommit(false);
			ResultSet rs = null;
			
			//Seleccionar los parámetros
			String sql = "select wo_number, status_code, incidence_num, approving_engineer, installation_code, to_char(planned_startdate,'DD/MM/YYYY HH24:MI:SS') as planned_startdate, to_char(planned_enddate,'DD/MM/YYYY HH24:MI:SS') as planned_enddate, work_description, to_char(approved_startdate,'DD/MM/YYYY HH24:MI:SS') as approved_startdate, to_char(approved_enddate,'DD/MM/YYYY HH24:MI:SS') as approved_enddate, substr(replace(replace(isolation_points,'\n',' '),'\r',' '),1,2000) as isolation_points, substr(replace(replace(switching_program,'\n',' '),'\r',' '),1,2000) as switching_program FROM ET_APPLICATIONS WHERE dtmms_status = '1' and WO_NUMBER is not null";
			stmt = con.createStatement(); 
			rs = stmt.executeQuery(sql);
			System.out.println("Select Statement:"+sql);
			while(rs.next())
			{
				//Cargar variables con valores activos
				
				//"WorkOrder Number" 12	AN
				String WorkOrder_Number = buildStringFieldTrame(rs.getString("wo_number"),12);
				System.out.println("Processing WO:"+WorkOrder_Number);
				
				String Status_Code = rs.getString("status_code");
				
				//"Outage Number" 30 AN
				String Incidence_num = buildStringFieldTrame(rs.getString("incidence_num"),30);
				
				//Approving Engineer
				if (rs.getString("approving_engineer")!=null) 
					Approving_Engineer = buildStringFieldTrame(rs.getString("approving_engineer"),16);
				else
					Approving_Engineer = buildStringFieldTrame("",16);
				
				//"Outage Required" 3 AN
				String Outage_Required = buildStringFieldTrame("",3);
				
				//Installation Code
				String Installation_Code = buildStringFieldTrame(rs.getString("installation_code"),25);
				
				//Planned StartDate
				String Planned_Startdate = rs.getString("planned_startdate");
				
				//Planned Enddate
				String Planned_Enddate = rs.getString("planned_enddate");
				
				//Agent
				String Agent = buildStringFieldTrame("",50);
				
				//Emergency Replacement Time
				String Emergency_ReplacementTime = buildStringFieldTrame("",11);
				
				//Graphical Update
				String Graphical_update = "0";
				
				//Filler
				String Work_Description = "000" + buildStringFieldTrame(" ",157);
				
				//Approved StartDate
				String Approved_Startdate;
				// A missing approved date is sent as a fixed 19-character placeholder, which keeps
				// the following fields at their offsets.
				if (rs.getString("approved_startdate")!=null) 
					Approved_Startdate = rs.getString("approved_startdate");
				else
					Approved_Startdate = "01/01/1900 00:00:00";
				
				//Approved EndDate
				String Approved_enddate;
				if (rs.getString("approved_enddate")!=null) 
					Approved_enddate = rs.getString("approved_enddate");
				else
					Approved_enddate = "01/01/1900 00:00:00";
				  
				
				//Isolation Points
				if (rs.getString("isolation_points")!=null) 
					Isolation_Points =  new StringBuffer(buildStringFieldTrame(rs.getString("isolation_points"),2000));
				else
					Isolation_Points = new StringBuffer(buildStringFieldTrame("_",2000));
				
				System.out.println("Isolation_Points = "+Isolation_Points);
				// capacity() reports 2016 here, not the content length, because a StringBuffer
				// built from a String reserves 16 extra characters.
				System.out.println("Isolation_Points, length = "+Isolation_Points.capacity());

				//Obtiene el contenido del campo Switching_Program
				if (rs.getString("switching_program")!=null){ 
					
					String strSwitchProgram = rs.getString("switching_program");
					Switching_Program = new StringBuffer(buildStringFieldTrame(strSwitchProgram,2000));
				} else {
					Switching_Program = new StringBuffer(buildStringFieldTrame("_",2000));
				}
				
				System.out.println("Switching_Program = "+Switching_Program);
				System.out.println("Switching_Program, length = "+Switching_Program.capacity());

				// Parameter keeps "0" when the status matches none of the six codes below; e.g.
				// status "40" sends action "0".
				String Parameter = "0";
				String valueAprob1 = "20";
				String valueAprob2 = "60";
				String value2 = "30";
				String value3 = "70";
				String value4 = "99";
				String value5 = "96";
				
				// Status code to the action letter sent in the trame
				if((Status_Code.equals(valueAprob1)) || (Status_Code.equals(valueAprob2)))
					Parameter = "A";
				else if((Status_Code.equals(value2)) || (Status_Code.equals(value5)))
					Parameter = "N";
				else if(Status_Code.equals(value3))
					Parameter = "V";
				else if(Status_Code.equals(value4))
					Parameter = "F";
					

				
				//Construir la trama:
				strTrame = WorkOrder_Number 
				           + Parameter	 	                   
				           + Incidence_num 			           
				           + Approving_Engineer
				           + Outage_Required  
				           + Installation_Code  
				           + Planned_Startdate			           
				           + Planned_Enddate
				           + Agent
				           + Emergency_ReplacementTime
				           + Graphical_update
				           + Work_Description
				           + Approved_Startdate
				           + Approved_enddate
                           + Isolation_Points.toString()
                           + Switching_Program.toString();

				
				// With both planned dates present, the frame is
				// 12+1+30+16+3+25+19+19+50+11+1+160+19+19+2000+2000 = 4385 characters long; a null
				// planned date is concatenated as the text "null".
				System.out.println("Data Send:"+strTrame);
				System.out.println("Lenght:"+strTrame.length());
				
		
				// The listenerUrl property is followed by a fixed interface code and account query
				// parameters; each row opens its own connection.
				URL urlDTMMS = new URL(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "listenerUrl") + "?CodInterface=CCCMAN014S&User=INTERFACE_USER&Password=INTERFACE_PASSWORD");
				URLConnection urlCon = urlDTMMS.openConnection();
				// Enabling output makes the request carry a body, which turns an HTTP connection
				// into a POST.
				urlCon.setDoOutput(true);
				
				//Send Data to DTMMS
				PrintStream outStream = new PrintStream(urlCon.getOutputStream());
				outStream.println(strTrame);
				// Closing the stream finishes the body before the reply is read.
				outStream.close();
				
				//Read Response from DTMMS
				BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
				String inputLine;

				while ((inputLine = in.readLine()) != null)
				{
					// Each reply line is checked; a line beginning with "0" updates the row, and
					// any other line is only printed.
					System.out.println("Return:"+inputLine);
					//Verificar si fue procesado correctamente el WorkOrder.
					if(inputLine.startsWith("0"))
					{
						//Actualizar estado en ET_APPLICATIONS
						String sql1 = "UPDATE ET_APPLICATIONS SET dtmms_status = '2' WHERE incidence_num = ?";
						// Own statement, so the outer result set stays open
						PreparedStatement stmtUpdate = con.prepareStatement(sql1);
						stmtUpdate.setString(1, Incidence_num);
						stmtUpdate.executeUpdate();
						stmtUpdate.close();
						// Commits after each confirmed row, so confirmations made earlier survive
						// a later failure in the loop.
						con.commit();
					}

				}
			}	
		} 
		catch (SQLException ex )
		{
			ex.printStackTrace();
		}
		catch (Exception ex)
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
		/**
		 * Pads with trailing spaces or cuts to exactly intSize characters: ("AB", 5) gives "AB"
		 * plus three spaces, and ("ABCDEFG", 5) gives "ABCDE". A null input throws
		 * NullPointerException at the length call, which ends main's loop through its catch.
		 */
		private static String buildStringFieldTrame(String strInput, int intSize)
		{
			StringBuffer strBuff = new StringBuffer(30);
			
			int intFaltan = 0;
			
			if (strInput.length()<=intSize)
			{
				strBuff.append(strInput);
        		
				intFaltan = intSize - strInput.length();
	
				for (int liCont = 0; liCont < intFaltan; liCont++)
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
