/*
 * Serves a fixed-width text parameter named "trame" and writes its contents into several database
 * tables. doGet reads a 337-character header at fixed offsets, maps the first two characters of
 * the cost center to region, purchasing group, storage location and plant codes, then splits the
 * rest into 22-character detail records of an 8-character account and a 14-digit amount. It sums
 * the amounts, adds VAT and a 17.5% uplift, and runs one JDBC transaction whose inserts or updates
 * depend on the first character of the trame (R, S or C). The reply body is "0" on success or "1"
 * followed by a message on failure.
 */
package com.cydenex.ocen.man.sap;

import isf.util.log.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet whose GET and POST requests both go through doGet.
 */
public class Fin02 extends HttpServlet {
	/**
	 * Calls super.init first so that the servlet config is stored before anything else runs.
	 */
	public void init(ServletConfig config) throws ServletException {
        super.init(config);
        
        // Post a log message that the servlet has started up.
        Log.getInstance().trace("START OF RetrievalServlet");

	}
	
	public void destroy() {
        // Post a log message that the servlet is being shut down.
        Log.getInstance().trace("END of RetrievalServlet");
    }

	/**
	 * Logs the POST and hands the same request and response to doGet, so both verbs parse and
	 * store data in the same way.
	 */
	public void doPost(HttpServletRequest req,HttpServletResponse resp) throws ServletException, IOException {
		Log.getInstance().trace("INPUT STF POST--");
		doGet(req,resp);	
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSql(String value) {
		// Example: O'Neil becomes O''Neil, and a null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Parses the trame, computes the totals, writes to the database and replies with a one-line
	 * status. A trame shorter than its 337-character header, or one whose numeric fields are not
	 * numbers, throws before the try block, so nothing is written and no status text is sent.
	 */
	public void doGet(HttpServletRequest request,HttpServletResponse response)throws ServletException, IOException {
		String sql2;
		Double dblBilled;
	    Connection con = null;
	    response.setContentType("text/html");
		ServletOutputStream op = response.getOutputStream();
		Statement stmt;

		// Each detail record is 8 characters of account followed by 14 digits of amount.
		int iDetailTrameSize = 22;
		String sql1 = null;
		ResultSet rs = null;
		
		// Reply codes: "0" means success, and "1" followed by text means an error.
		String strReturnTrame="0";
		String strType = "";
		
		// ** Get input parameters **
		int iOffSet=0;

		//Get Trame
		String strInputData = request.getParameter("trame");
		// If the trame parameter is absent, strInputData is null and the first substring call
		// below throws.
		Log.getInstance().trace("Input Trame>"+strInputData);
		
		//Get Operation Parameter
		String strOperationParameter = strInputData.substring(0,1);
		// From here every field moves iOffSet by its fixed width. The widths 1, 4, 20, 10, 20, 50,
		// 70, 20, 10, 10, 10, 20, 25, 40, 12, 3, 2 and 10 add up to a 337-character header before
		// the detail records start.
		iOffSet++;
		Log.getInstance().trace("OperationParameter>"+strOperationParameter);
		
		//Get Company #
		String strCompany = strInputData.substring(iOffSet, iOffSet+4);
		Log.getInstance().trace("Company #>"+strCompany);
		iOffSet+=4;

		//Get Work Order Number
		String strWorkOrderNo = strInputData.substring(iOffSet, iOffSet+20).trim();
		Log.getInstance().trace("Work order>"+strWorkOrderNo);
		iOffSet+=20;

		//Get Cost Center
		String strCostCenter = strInputData.substring(iOffSet, iOffSet+10).trim();
		Log.getInstance().trace("CostCenter>"+strCostCenter);
		iOffSet+=10;
	
		//Get Job type
		String strJobType = strInputData.substring(iOffSet, iOffSet+20).trim();
		Log.getInstance().trace("JobType>"+strJobType);
		//Size cannot be greater than 20
		if (strJobType.length()>20)
		  strJobType=strJobType.substring(0,20);	

		//Business area is the first two characters of the cost center
		String strBusinessArea = strCostCenter.substring(0,2);
		// The cost center must have at least two characters after trimming, or the business-area
		// substring just above throws. If the business area is not one of the listed codes,
		// region, purch_grp, storage_location and plant stay empty strings and are written that
		// way in statement mode.
		String purch_grp="";
		String region="";
		String storage_location="";
		String plant="";
		String req_num="";
		if (strBusinessArea.equals("10")) {
			region="1100";
			purch_grp="650";
			storage_location="2100";
			plant="2000";
			if (strBusinessArea.substring(strBusinessArea.length()-2,strBusinessArea.length()).equals("08"))
				req_num="RQ134";
			else if (strBusinessArea.substring(strBusinessArea.length()-2,strBusinessArea.length()).equals("08"))
				req_num="RQ128";
			else
				req_num="N/A";
		} else if (strBusinessArea.equals("11")) {
			region="1100";
			purch_grp="715";
			storage_location="2000";
			plant="2000";
			req_num="RQ403";
		} else if (strBusinessArea.equals("12")) {
			region="1120";
			purch_grp="717";
			storage_location="2300";
			plant="2300";
			req_num="RQ387";
		} else if (strBusinessArea.equals("13")) {
			region="1110";
			purch_grp="713";
			storage_location="2201";
			plant="2201";
			req_num="RQ372";
		} else if (strBusinessArea.equals("20")) {
			region="1200";
			purch_grp="662";
			storage_location="3000";
			plant="3000";
			req_num="RQ073";
		} else if (strBusinessArea.equals("30")) {
			region="1300";
			purch_grp="667";
			storage_location="7000";
			plant="7000";
			req_num="RQ115";
		} else if (strBusinessArea.equals("40")) {
			region="1500";
			purch_grp="664";
			storage_location="8000";
			plant="8000";
			req_num="RQ087";
		} else if (strBusinessArea.equals("41")) {
			region="9000";
			purch_grp="723";
			storage_location="8125";
			plant="8125";
			req_num="RQ457";
		} else if (strBusinessArea.equals("50")) {
			region="1600";
			purch_grp="719";
			storage_location="4000";
			plant="4000";
			req_num="RQ043";
		} else if (strBusinessArea.equals("51")) {
			region="1800";
			purch_grp="721";
			storage_location="5000";
			plant="5000";
			req_num="RQ058";
		} else if (strBusinessArea.equals("60")) {
			region="1000";
			purch_grp="602";
			storage_location="1000";
			plant="1000";
			req_num="RQ205";
		} else if (strBusinessArea.equals("70")) {
			region="1400";
			purch_grp="669";
			storage_location="9000";
			plant="9000";
			req_num="RQ403";
		}
		// The 20-character job-type width is skipped here, after the business-area mapping, and
		// not straight after the job type is read.
		iOffSet+=20;

		//Get Installation Code/Wo Code
		String strInstallationCode = strInputData.substring(iOffSet, iOffSet+50).trim();
		Log.getInstance().trace("InstallationCode>"+strInstallationCode.trim());
		iOffSet+=50;

		//Get Installation Name/Wo Name
		String strInstallationDesc = strInputData.substring(iOffSet, iOffSet+70).trim();
		Log.getInstance().trace("Installation/Work order Description>"+strInstallationDesc);
		//Size cannot be greater than 40
		if (strInstallationDesc.length()>40)
		  strInstallationDesc=strInstallationDesc.substring(0,40);	
			
		iOffSet+=70;

		//Get Contractor Code
		String strContractor = strInputData.substring(iOffSet, iOffSet+20);
		Log.getInstance().trace("Contractor>"+strContractor.trim());
		iOffSet+=20;

		//Get Supervisor Code
		String strSupCode = strInputData.substring(iOffSet, iOffSet+10);
		Log.getInstance().trace("Supervisor>"+strSupCode.trim());
		// A blank supervisor field falls back to "IntFin02", which is later stored as CREATED_BY
		// and ZZSUPERVISOR.
		if (strSupCode==null || strSupCode.trim().equals(""))  
		  strSupCode="IntFin02";
		  
		iOffSet+=10;

		//Get Approver Code
		String strApproverCode = strInputData.substring(iOffSet, iOffSet+10);
		Log.getInstance().trace("Approver Code>"+strApproverCode.trim());
		iOffSet+=10;

		//Get Creator Code
		String strCreatorCode = strInputData.substring(iOffSet, iOffSet+10);
		Log.getInstance().trace("Creator Code>"+strCreatorCode.trim());
		iOffSet+=10;

		//Get Zone
		String strZone = strInputData.substring(iOffSet, iOffSet+20);
		Log.getInstance().trace("Zone>"+strZone.trim());
		iOffSet+=20;
	
		//Get value statement no
		String strStatementNo = strInputData.substring(iOffSet, iOffSet+25);
		// Every "DT" in the 25-character field is removed, wherever it appears, so the statement
		// number can end up shorter than 25 characters.
		strStatementNo = strStatementNo.replace("DT","");
		Log.getInstance().trace("Statement no:"+strStatementNo);
		iOffSet+=25;

		//Get contractor name
		String strContractName = strInputData.substring(iOffSet, iOffSet+40);
		// A blank contractor name is stored as "N/A". A non-blank one keeps its padding here and
		// is trimmed only when it is inserted.
		if (strContractName==null || strContractName.trim().equals(""))  
		  strContractName="N/A";
		  
		Log.getInstance().trace("Contractor name:"+strContractName);
		iOffSet+=40;
		
		//Get internal order
		String strIoNumber = strInputData.substring(iOffSet, iOffSet+12);
		Log.getInstance().trace("Internal Order:"+strIoNumber);
		iOffSet+=12;

		//Get wo type
		String strWoType = strInputData.substring(iOffSet, iOffSet+3);
		Log.getInstance().trace("Wo Type:"+strWoType);
		iOffSet+=3;
		// CAP maps to CWA and MAJ maps to RM4. Any other code leaves strType empty, and the empty
		// value is still written to ZINTORDX and ZESTABX.
		if (strWoType.equals("CAP"))
			strType = "CWA";
		else if (strWoType.equals("MAJ"))
			strType = "RM4";

		//Get the vat
		String strPerVat = strInputData.substring(iOffSet, iOffSet+2);
		Log.getInstance().trace("Vat:"+strPerVat);
		iOffSet+=2;

		//Get the REQ_NUM
		req_num = strInputData.substring(iOffSet, iOffSet+10);
		req_num = req_num.trim();
		Log.getInstance().trace("REQ NUM:"+req_num+"-");
		iOffSet+=10;
		try {
			Log.getInstance().trace("RQ NUM = "+req_num+"PURCH_GRP = "+purch_grp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Detail - Concept and Amount
		int iVarSize = strInputData.length()-iOffSet;
        // ** Get remaining data size 
		int iNumRegs=0;
		// Example: a 403-character trame leaves 403-337=66 characters, which gives 66/22=3 detail
		// records.
		iNumRegs = (int) iVarSize/iDetailTrameSize;
		String[] strAccountConcept=null;
		double[] dblAmount=null;
		// The VAT field is a two-digit whole percent such as "16". A non-numeric value makes
		// Long.parseLong throw outside the try block.
		long lVat;
		double dblSummation=0;
		double dblSummationCws=0;
		String strWorkOrderNo1="";
		String strSum="";
		String strBilled="";
		String strAccount="";
		//Get the percentage of vat
		lVat = Long.parseLong(strPerVat);

		// ** Print Input Trame parameters
		Log.getInstance().trace("trame len = "+strInputData.length());
		Log.getInstance().trace("OffSet = "+iVarSize);
		Log.getInstance().trace("Var size = "+iVarSize);
		Log.getInstance().trace("Detail Trame Size = "+iDetailTrameSize);

		// ** Process concept data
		if ((iVarSize%iDetailTrameSize)!=0) {
			Log.getInstance().trace("Error1");
			strReturnTrame = "1Trame size is not correct";
			op.print(strReturnTrame);
			op.flush();
			op.close();
			return;
		}
		else {
			Log.getInstance().trace("Get variable part data");
			Hashtable htAccounts = new Hashtable();
			Vector vAccountOrder = new Vector();
			int iContCuentas=0;
			// For MAJ the arrays are built only after the loop, sized to the number of distinct
			// accounts, because repeated accounts are merged.
			if (!strWoType.equals("MAJ")) {
				strAccountConcept = new String[iNumRegs];
				dblAmount = new double[iNumRegs];
			}
			int i;
			for (i=0; i<iNumRegs; i++) {
				if (!strWoType.equals("MAJ")) {
					strAccountConcept[i]=strInputData.substring(iOffSet, iOffSet+8).trim();
					Log.getInstance().trace("Amount Concept>"+strAccountConcept[i]);
					iOffSet+=8;
					// The 14 digits hold an amount with three implied decimals. For example,
					// "00000001234500" gives 1234500/1000 = 1234.5.
					dblAmount[i]=(Double.parseDouble(strInputData.substring(iOffSet, iOffSet+14)))/1000;
					dblSummation+=dblAmount[i];
					Log.getInstance().trace("Amount>"+dblAmount[i]);
					iOffSet+=14;
					
					//Add the total cws
					if (  strAccountConcept[i].startsWith("31120")||
					strAccountConcept[i].startsWith("31110")||
					strAccountConcept[i].startsWith("31130")||
					strAccountConcept[i].startsWith("31170")||
					strAccountConcept[i].startsWith("31140")) {
						// Only non-MAJ records whose account starts with one of these five
						// prefixes feed the CWS base that later gets the 17.5% uplift.
						dblSummationCws+=dblAmount[i];
					}
				} else {
					//Add the amount of the same account
					strAccount=strInputData.substring(iOffSet, iOffSet+8).trim();
					// Outside statement mode the last character of a MAJ account is dropped, so
					// "5604341" becomes "560434". An empty account field makes this substring
					// throw.
					if (!strOperationParameter.equals("S"))
						strAccount = strAccount.substring(0, strAccount.length()-1);
					Log.getInstance().trace("(MAJ)Amount Concept>"+strAccount);
					iOffSet+=8;
					double dblValueAccount=(Double.parseDouble(strInputData.substring(iOffSet, iOffSet+14)))/1000;
					Log.getInstance().trace("(MAJ)Amount>"+dblValueAccount);
					iOffSet+=14;
					//If labour, add the vat
					if (strAccount.equals("560434")) {
						// With VAT "16", an amount of 1000 for account 560434 counts as
						// 1000+1000*16/100 = 1160, both in the total and in the value stored for
						// the account.
						Log.getInstance().trace("(MAJ) Amt before VAT>"+dblValueAccount);
						//Add vat for summation
						dblSummation = dblSummation+dblValueAccount+(dblValueAccount * lVat)/100;
						//Add vat for keeping it
						dblValueAccount+=(dblValueAccount * lVat)/100;
					} else {
						//Add to summation
						dblSummation+=dblValueAccount;
					}
					//Check if it is a CWS
					if (  strAccount.startsWith("31120")||
					strAccount.startsWith("31110")||
					strAccount.startsWith("31130")||
					strAccount.startsWith("31170")||
					strAccount.startsWith("31140")) {
						// Unlike the non-MAJ branch, this adds the VAT-inclusive value, but only
						// account 560434 ever carries VAT and it does not match these prefixes.
						dblSummationCws+=dblValueAccount;
					}
					// Repeated accounts are summed into a single Hashtable entry. The Vector
					// records first-seen order, since Hashtable enumeration gives no fixed order.
					// For example, two records for account A of 10 and 5 give one entry A=15.
					if (!htAccounts.containsKey(strAccount)) { 
						//The account does not exist								
						// Put into table
						htAccounts.put(strAccount,new Double(dblValueAccount));
						vAccountOrder.addElement(strAccount);
						//Increment the number of accounts
						iContCuentas++;
					} else {
						//Get the value of an existent account
						double dblExisting = ((Double)htAccounts.get(strAccount)).doubleValue();
						//Remove old value
						htAccounts.remove(strAccount);
						//Update value of the account
						htAccounts.put(strAccount,new Double(dblExisting+dblValueAccount));
					}
				}
			}
			//If it is a major repair create an array with the ht
			if (strWoType.equals("MAJ")) {
				Log.getInstance().trace("Tam cuentas:"+iContCuentas);
				// The rebuilt arrays follow vAccountOrder, so index 0 is the first account that
				// appeared in the trame.
				strAccountConcept = new String[iContCuentas];
				dblAmount = new double[iContCuentas];
				i=0;
				//Enumerate the values a keys of the ht and insert into the array
				for (Enumeration enumCuentas = vAccountOrder.elements();enumCuentas.hasMoreElements();) {
					strAccount = (String) enumCuentas.nextElement();
					Log.getInstance().trace("Acc>"+strAccount);
					strAccountConcept[i]=strAccount;
					dblAmount[i]=((Double)htAccounts.get(strAccountConcept[i])).doubleValue();
					if (strAccount.equals("560434")) {
						Log.getInstance().trace("Amt before VAT>"+dblAmount[i]);
						
					}
					Log.getInstance().trace("Amt>"+dblAmount[i]);
					i++;
				}
				//Number of regs is the total number of distinct accounts
				iNumRegs = iContCuentas;
			}
		}

		//Get number of work order sub
		strWorkOrderNo1 = strWorkOrderNo.substring(strWorkOrderNo.length()-2,strWorkOrderNo.length());
		// The last two characters of the trimmed work order number decide the case: "00" is
		// handled as the main contract and anything else as a sub-contract. The trimmed number
		// must have at least two characters.
		Log.getInstance().trace("WorkOrderNo1:"+strWorkOrderNo1);
		BigDecimal bdSum = new BigDecimal(dblSummation);
		// Outside statement mode the VAT stays zero, so strVat is "0".
		BigDecimal bdVat = new BigDecimal(0);
        int i=0;
		if (strOperationParameter.equals("S")) {
			// Statement mode reads indexes 0 and 5, so it needs at least six detail records, or
			// six distinct accounts for MAJ. Index 5 is stored as labour and index 0 as transport.
			Log.getInstance().trace(">"+dblAmount[i]+" - "+dblAmount[i+5]);
			//Add only labour and transport
		    dblBilled = new Double(dblAmount[i]+dblAmount[i+5]);
			strBilled = String.valueOf(dblBilled);
			//Size cannot be greater than 15
			if (strBilled.length()>15)
			  strBilled=strBilled.substring(0,15);	
		
			// Example: billed 1500 with VAT 16 gives 1500*16/100 = 240. Converting the double to
			// BigDecimal can produce a long decimal expansion, which is why the text is cut to 15
			// characters below.
			bdVat = new BigDecimal((dblBilled.doubleValue() * lVat)/100);
			
			
		}
		// Cutting to 15 characters truncates the text and does not round the number.
		strSum = String.valueOf(dblSummation);
		//Size cannot be greater than 15
		if (strSum.length()>15)
		  strSum=strSum.substring(0,15);	
		String strVat = String.valueOf(bdVat);
		//Size cannot be greater than 15
		if (strVat.length()>15)
		  strVat=strVat.substring(0,15);	
		// "###.##" keeps at most two decimals and uses no grouping. For example, 350.0 formats as
		// "350" and 1234.567 as "1234.57".
		DecimalFormat df = new DecimalFormat("###.##");
		//Calculate and format the amounts for the 17.5%
		double dblCws = dblSummationCws*.175;
		String strCws = df.format(dblCws);
		//Size cannot be greater than 15
		if (strCws.length()>15)
		  strCws=strCws.substring(0,15);		

		//Calculate and format the the total
		double dblTotCws =dblSummation+dblCws;
		// The total is every summed amount, including VAT on account 560434 for MAJ, plus the CWS
		// uplift. For example, 5000+350 formats as "5350".
		String strTotCws = df.format(dblTotCws);	
		//Size cannot be greater than 15
		if (strTotCws.length()>15)
		  strTotCws=strTotCws.substring(0,15);
		
		// The two-character sub-number is stored as ZCOD_TRABAJO in statement mode.
		String strCodTrabajo = strWorkOrderNo1;
	
		//If everything is ok, insert data in the corresponding tables
		Log.getInstance().trace("Processing data...");
		try {
		stmt=null;
		Class.forName("oracle.jdbc.driver.OracleDriver");
		con = DriverManager.getConnection("jdbc:oracle:thin:@172.16.1.9:1527:c12","<db_user>","<db_password>");
		// Autocommit is off, so every statement in the loop belongs to one transaction that is
		// committed only after the loop finishes.
		con.setAutoCommit(false);
			
		// Each mode runs once per detail record. With zero records, nothing is written but commit
		// still runs and "0" is returned.
		for (i=0; i<iNumRegs; i++) {
			if (strOperationParameter.equals("R")) {//   3 ZSCHEME Y -
				// The ZINTORDX header row is written once, on the first record, and only for a
				// main contract. It carries the total including the CWS uplift in its amount
				// column.
				if (i==0 && strWorkOrderNo1.equals("00")) {
					//Save main contract
					String sql = "INSERT INTO ZINTORDX VALUES ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strType)+"','"+escapeSql(strInstallationDesc)+"','"+escapeSql(strCostCenter)+"','KPLC SCHEME', to_char(sysdate,'DD.MM.YYYY'),'"+escapeSql(strCreatorCode)+"','"+strTotCws+"','0','"+escapeSql(strApproverCode)+"','NOT APPLICABLE ','"+escapeSql(strJobType)+"',to_char(sysdate,'DD.MM.YYYY'), to_char(sysdate,'DD.MM.YYYY'),'NOT APPLICABLE','x','x','x','x',' ',' ',' ',' ')";
					Log.getInstance().trace("Insert 1:"+sql);
					stmt = con.createStatement();
					stmt.executeUpdate(sql);
				}
				
				//Insert the rows
					if (strWoType.equals("MAJ")) {
						// For MAJ a row is inserted only when ZESTABX has no row yet for this
						// scheme and account, so a repeated request does not add a second estimate
						// for that pair.
						strAccount=strAccountConcept[i];
						sql1 = "SELECT ACCOUNT, ESTIMATE FROM ZESTABX WHERE SCHEME = '"+escapeSql(strWorkOrderNo)+"'  AND ACCOUNT = '"+escapeSql(strAccount)+"'";
						Log.getInstance().trace("Select 2:"+sql1);
						stmt = con.createStatement();
						rs = stmt.executeQuery(sql1);
						if (!rs.next()) {
							sql1 = "INSERT INTO ZESTABX VALUES ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strType)+"','"+escapeSql(strCostCenter)+"','"+escapeSql(strAccount)+"','"+df.format(dblAmount[i])+"','x')";
							Log.getInstance().trace("Insert 2:"+sql1);
							stmt = con.createStatement();
							stmt.executeUpdate(sql1);
						}
					} else {
						sql1 = "INSERT INTO ZESTABX VALUES ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strType)+"','"+escapeSql(strCostCenter)+"','"+escapeSql(strAccountConcept[i])+"','"+df.format(dblAmount[i])+"','x')";
						Log.getInstance().trace("Insert 2:"+sql1);
						stmt = con.createStatement();
						stmt.executeUpdate(sql1);
					}
					
				//Insert estimate rows for sub-contract
				if (i==0 && !strWorkOrderNo1.equals("00")) {
					// For a sub-contract the first record gets another ZESTABX row with strJobType
					// in the type column. In the non-MAJ case this comes on top of the strType row
					// just inserted for the same account.
					if (strWoType.equals("MAJ")) {
						strAccount=strAccountConcept[i];
						sql1 = "SELECT ACCOUNT, ESTIMATE FROM ZESTABX WHERE SCHEME = '"+escapeSql(strWorkOrderNo)+"'  AND ACCOUNT = '"+escapeSql(strAccount)+"'";
						Log.getInstance().trace("Select 3:"+sql1);
						stmt = con.createStatement();
						rs = stmt.executeQuery(sql1);
						if (!rs.next()) {
							sql2 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strJobType)+"','"+escapeSql(strCostCenter)+"','"+escapeSql(strAccount)+"','"+df.format(dblAmount[i])+"','x')";
							Log.getInstance().trace("Insert 3:"+sql2);
							stmt = con.createStatement();
							stmt.executeUpdate(sql2);
						}
						
					} else {
						sql2 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strJobType)+"','"+escapeSql(strCostCenter)+"','"+escapeSql(strAccountConcept[i])+"','"+df.format(dblAmount[i])+"','x')";
						Log.getInstance().trace("Insert 3:"+sql2);
						stmt = con.createStatement();
						stmt.executeUpdate(sql2);
					}
				}
				
				//Insert accounts for cws
				if (i==0 &&  !strWoType.equals("MAJ")) {
					// Two summary rows are added once per non-MAJ request: account 312801 carries
					// the CWS uplift and 312504 the total including it.
					sql1 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strType)+"','"+escapeSql(strCostCenter)+"','312801','"+strCws+"','x')";
					Log.getInstance().trace("Insert 4:"+sql1);
					stmt = con.createStatement();
					stmt.executeUpdate(sql1);			
					sql1 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strType)+"','"+escapeSql(strCostCenter)+"','312504','"+strTotCws+"','x')";
					Log.getInstance().trace("Insert 5:"+sql1);
					stmt = con.createStatement();
					stmt.executeUpdate(sql1);
				}
					
			} else if (strOperationParameter.equals("S")) { //   Statements ZSCHEME B -
				Log.getInstance().trace("Statements operations...");
				// Statement mode writes only on the first record: one ZSTATEMENT row and one
				// ZLTCONTRACT row, both built from the header fields and the amounts at indexes 0
				// and 5.
				if (i==0) {
					//Insert everything into ZSTATEMENT
					sql2 = "INSERT INTO ZSTATEMENT (ZSTATEMENT_NO,ZCONTRACTOR_ID,"+
					"ZAMT_BILLED,ZVAT,ZLABOUR,ZTRANSPORT,ZIFS_STATUS,ZILS_STATUS,"+
					"CONTRACTOR_NAME,REGION,STORAGE_LOCATION,PLANT,CREATED_BY,"+
					"CREATED_ON,REQ_DATE,ZIND,ZINT_DATE,COSTCENTER,"+
					"BA,HEADER_IND,PURCH_GRP, REQ_NUM) "+
					" VALUES ('"+escapeSql(strStatementNo.trim())+"','"+escapeSql(strContractor.trim())+"',"+strBilled+
					",'"+strVat+"',"+String.valueOf(dblAmount[i+5])+","+String.valueOf(dblAmount[i])+",10,10,"+
					"'"+escapeSql(strContractName.trim())+"','"+region+"','"+storage_location+"',"+
					"'"+plant+"','"+escapeSql(strSupCode.trim())+"',to_char(sysdate,'YYYYMMDD'),"+
					" to_char(sysdate,'YYYYMMDD'), 'N','00000000','"+
					escapeSql(strCostCenter)+"','"+escapeSql(strBusinessArea)+"','N','"+purch_grp+"','"+escapeSql(req_num.trim())+"')";
					Log.getInstance().trace("Insert 6 STATEMENT:"+sql2);
					stmt = con.createStatement();
					stmt.executeUpdate(sql2);
					//Insert for zcontract
					sql1 = "INSERT INTO ZLTCONTRACT  (ZSTATEMENT_NO,ZSCHEME,"+
					"ZCOD_TRABAJO,ZCONTRACTOR_ID,ZNUM_EXP,"+
					"ZDESCRIPTION,ZORIGINATOR ,ZAMT_BILLED,"+
					"ZVAT,ZIO,ZLABOUR,"+
					"ZLABOUR_GL,ZTRANSPORT,ZTRANSPORT_GL,"+
					"ZINV_STDATE ,ZINT_DATE,ZIND, SUBPACKNO) "+
					" VALUES ('"+escapeSql(strStatementNo.trim())+"','"+escapeSql(strWorkOrderNo)+"',"+
					"'"+escapeSql(strCodTrabajo)+"','"+escapeSql(strContractor.trim())+"','"+escapeSql(strWorkOrderNo)+"',"+
					"'"+escapeSql(strInstallationDesc)+"','"+escapeSql(strApproverCode.trim())+"',to_number('"+strBilled+"'),to_number('"+strVat+"'),"+
					"'"+escapeSql(strIoNumber.trim())+"',to_number('"+dblAmount[i+5]+"'),'560434',to_number('"+dblAmount[i]+"'),'560434',"+
					"to_char(sysdate,'YYYYMMDD'),to_char(sysdate,'YYYYMMDD'),'N',0)";
					Log.getInstance().trace("Insert 7 STATEMENT :"+sql1);
					stmt = con.createStatement();
					stmt.executeUpdate(sql1);	
				}//end if i==0				   
			} else if (strOperationParameter.equals("C")) { //   Complete ZSCHEME Z -       
				//Complete schemes, change to outstanding the status of the scheme
				sql2 = "UPDATE AUFK SET astnr = '25' WHERE user0='"+escapeSql(strWorkOrderNo)+"'";
				// Completion updates do not depend on the record, so the same two updates run once
				// for every detail record.
				stmt = con.createStatement();
				stmt.executeUpdate(sql2);
				//Update the table that maintains contractor and supervisor
				sql2 = "UPDATE ZINTORDX set ZZSUPERVISOR = '"+escapeSql(strSupCode)+"' WHERE SCHEME = '"+escapeSql(strWorkOrderNo)+"'";
				stmt = con.createStatement();
				stmt.executeUpdate(sql2);
				
			}//end if operation parameter        
		}//end for
	
		Log.getInstance().trace("After getting the JDBC Driver");
		// Reached only when every statement succeeded, so a failure partway through the loop
		// leaves this transaction uncommitted.
		con.commit();
	
		} catch (Exception ex) {
		    // Any driver, connection or SQL failure is reported to the caller as "1Internal
		    // error". The return skips the success reply below.
		    ex.printStackTrace();
		    strReturnTrame="1"+"Internal error"; 
		    op.print(strReturnTrame);
			op.flush();
			op.close();
		    return;
		} finally {
			try {
				// Runs on both paths. If connecting failed, con is still null and the resulting
				// exception is absorbed by the catch below.
				con.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			
			}
			
		}
	
	  // << END INSERT ORACLE >>
		op.print("0");
		// "0" is sent only after a successful commit.
		op.flush();
		op.close();
	}	
}
