/*
 * Takes a fixed-width text record ("trame") from a request parameter and cuts it into header
 * fields and 22-character account/amount detail records. It then writes rows to Oracle tables over
 * JDBC, choosing the work by the first character: R inserts order and estimate rows, S inserts
 * statement rows, and C updates order status and supervisor. doPost hands off to doGet, which does
 * the whole job in one pass: it parses the header at fixed offsets, checks that the rest splits
 * into whole detail records, totals the amounts, and then runs all SQL in one transaction that is
 * committed at the end. The reply body is "0" on success, or "1" followed by a message when the
 * record length is wrong or a database step throws. The servlet keeps no instance state, and every
 * value lives in locals of doGet.
 */
package com.cydenex.ocen.man.sap;

import com.cydenex.ocen.util.Properties_helper;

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

public class Fin02 extends HttpServlet{

  /**
   * Calls the parent init first so the servlet config is stored, then only writes a trace line.
   */
  public void init(ServletConfig config) throws ServletException {
      super.init(config);
      Log.getInstance().trace("START OF RetrievalServlet");
  }

  /**
   * Only logs; no connection or other resource is held between requests, so there is nothing to
   * release.
   */
  public void destroy()  {
      Log.getInstance().trace("END of RetrievalServlet");
  }

  /**
   * POST and GET are handled the same way; getParameter reads the trame from either a query string
   * or a form body.
   */
  public void doPost(HttpServletRequest req,HttpServletResponse resp) throws ServletException, IOException   {
    Log.getInstance().trace("INPUT STF POST--");
    doGet(req,resp);
  }

  //Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeSql(String value){
    return value.replace("'", "''");
  }

  public void doGet(HttpServletRequest request,HttpServletResponse response)
                   throws ServletException,IOException {
    // The reply is a short status string, "0" or "1" plus a message, even though the content type
    // is HTML.
    response.setContentType("text/html");
    Connection con = null;
    ServletOutputStream op = response.getOutputStream();
    // iOffSet is the read cursor into the trame; each field read moves it forward by that field's
    // width, so the order of the reads below defines the record layout.
    int iOffSet = 0;
    int iVarSize = 0;
    int iNumRegs = 0;
    // Each detail record is 8 characters of account followed by 14 characters of amount.
    int iDetailTrameSize = 22;
    String sql = "";
    String sql1 = "";
    String sql2 = "";
    String strAccount = "";
    String strSum = "";
    String strBilled = "";
    String strVat = "";
    String strReturnTrame = "0";
    String strType = "";
    String strCws = "";
    String strCodTrabajo = "";
    long lVat = 0;
    String strOperationParameter = "";
    // If the trame parameter is missing, or shorter than the 337-character header, the substring
    // calls below throw before any reply is written, and the exception leaves doGet.
    String strInputData = request.getParameter("trame");
    Log.getInstance().trace("Input Trame>"+strInputData);
    //Read operation parameter
    strOperationParameter = strInputData.substring(iOffSet, (iOffSet + 1));
    iOffSet = iOffSet + 1;
    Log.getInstance().trace("OperationParameter>"+strOperationParameter);
    //Read Company Code
    String strCompany = strInputData.substring(iOffSet, (iOffSet + 4));
    Log.getInstance().trace("Company #>"+strCompany);
    iOffSet = iOffSet + 4;
    //Get work order
    String strWorkOrderNo = strInputData.substring(iOffSet, (iOffSet + 20)).trim();
    Log.getInstance().trace("Work order>"+strWorkOrderNo);
    iOffSet = iOffSet + 20;
    //Get Cost Center
    String strCostCenter = strInputData.substring(iOffSet, (iOffSet + 10)).trim();
    Log.getInstance().trace("CostCenter>"+strCostCenter);
    //Job type
    iOffSet = iOffSet + 10;
    String strJobType = strInputData.substring(iOffSet, (iOffSet + 20)).trim();
    Log.getInstance().trace("JobType>"+strJobType);
    if(strJobType.length()>20){
      strJobType = strJobType.substring(0,20);
    }
    // The first two characters of the trimmed cost center choose region, purchasing group, storage
    // location and plant for the statement insert; for example, "2012345" gives prefix "20",
    // region 1200 and plant 3000. An unlisted prefix leaves all four empty, and a cost center
    // shorter than two characters throws here.
    String strBusinessArea = strCostCenter.substring(0,2);
    String purch_grp = "";
    String region = "";
    String storage_location = "";
    String plant = "";
    String req_num = "";
    if(strBusinessArea.equals("10")){
       region = "1100";
       purch_grp = "650";
       storage_location = "2100";
       plant = "2000";
       if(strBusinessArea.substring(strBusinessArea.length()-2,strBusinessArea.length()).equals("08")){
         req_num = "RQ134";
       }else if(strBusinessArea.substring(strBusinessArea.length()-2,strBusinessArea.length()).equals("08")){
         req_num = "RQ128";
       }else{
         req_num = "N/A";
       }
    }else if(strBusinessArea.equals("11")){
       region = "1100";
       purch_grp = "715";
       storage_location = "2000";
       plant = "2000";
       req_num = "RQ403";
    }else if(strBusinessArea.equals("12")){
       region = "1120";
       purch_grp = "717";
       storage_location = "2300";
       plant = "2300";
       req_num = "RQ387";
    }else if(strBusinessArea.equals("13")){
       region = "1110";
       purch_grp = "713";
       storage_location = "2201";
       plant = "2201";
       req_num = "RQ372";
    }else if(strBusinessArea.equals("20")){
       region = "1200";
       purch_grp = "662";
       storage_location = "3000";
       plant = "3000";
       req_num = "RQ073";
    }else if(strBusinessArea.equals("30")){
       region = "1300";
       purch_grp = "667";
       storage_location = "7000";
       plant = "7000";
       req_num = "RQ115";
    }else if(strBusinessArea.equals("40")){
       region = "1500";
       purch_grp = "664";
       storage_location = "8000";
       plant = "8000";
       req_num = "RQ087";
    }else if(strBusinessArea.equals("41")){
       region = "9000";
       purch_grp = "723";
       storage_location = "8125";
       plant = "8125";
       req_num = "RQ457";
    }else if(strBusinessArea.equals("50")){
       region = "1600";
       purch_grp = "719";
       storage_location = "4000";
       plant = "4000";
       req_num = "RQ043";
    }else if(strBusinessArea.equals("51")){
       region = "1800";
       purch_grp = "721";
       storage_location = "5000";
       plant = "5000";
       req_num = "RQ058";
    }else if(strBusinessArea.equals("60")){
       region = "1000";
       purch_grp = "602";
       storage_location = "1000";
       plant = "1000";
       req_num = "RQ205";
    }else if(strBusinessArea.equals("70")){
       region = "1400";
       purch_grp = "669";
       storage_location = "9000";
       plant = "9000";
       req_num = "RQ403";
    }
    //Installation code
    iOffSet = iOffSet + 20;
    String strInstallationCode = strInputData.substring(iOffSet, (iOffSet + 50)).trim();
    Log.getInstance().trace("InstallationCode>"+strInstallationCode.trim());
    //Installation description
    iOffSet = iOffSet + 50;
    // Reads 70 characters but keeps at most 40 after trimming, which is the text written to the
    // order header and contract rows.
    String strInstallationDesc = strInputData.substring(iOffSet, (iOffSet + 70)).trim();
    Log.getInstance().trace("Installation/Work order Description>"+strInstallationDesc);
    if(strInstallationDesc.length()>40){
      strInstallationDesc = strInstallationDesc.substring(0,40);
    }
    //Get Contractor
    iOffSet = iOffSet + 70;
    String strContractor = strInputData.substring(iOffSet, (iOffSet + 20));
    Log.getInstance().trace("Contractor>"+strContractor.trim());
    //Get Supervisor
    iOffSet = iOffSet + 20;
    String strSupCode = strInputData.substring(iOffSet, (iOffSet + 10));
    Log.getInstance().trace("Supervisor>"+strSupCode.trim());
    // A blank supervisor field defaults to "IntFin02", which then fills CREATED_BY in S mode and
    // ZZSUPERVISOR in C mode.
    if(strSupCode==null || strSupCode.trim().equals("")){
        strSupCode="IntFin02";
    }
    //Approver Code
    iOffSet = iOffSet + 10;
    String strApproverCode = strInputData.substring(iOffSet, (iOffSet + 10));
    Log.getInstance().trace("Approver Code>"+strApproverCode.trim());
    //Creator Code
    iOffSet = iOffSet + 10;
    String strCreatorCode = strInputData.substring(iOffSet, (iOffSet + 10));
    Log.getInstance().trace("Creator Code>"+strCreatorCode.trim());
    //Zone
    iOffSet = iOffSet + 10;
    String strZone = strInputData.substring(iOffSet, (iOffSet + 20));
    Log.getInstance().trace("Zone>"+strZone.trim());
    //Get Statement No
    iOffSet = iOffSet + 20;
    String strStatementNo = strInputData.substring(iOffSet, (iOffSet + 25));
    // Removes every occurrence of "DT" anywhere in the 25-character field, not just at the start;
    // the remaining padding is trimmed where the value is used.
    strStatementNo = strStatementNo.replace("DT","");
    Log.getInstance().trace("Statement no:"+strStatementNo);
    //Get COntractor Name
    iOffSet = iOffSet + 25;
    String strContractName = strInputData.substring(iOffSet, (iOffSet + 40));
    // A blank contractor name is stored as "N/A"; a non-blank one keeps its padding until it is
    // trimmed at insert time.
    if(strContractName==null || strContractName.trim().equals("")){
      strContractName="N/A";
    }
    Log.getInstance().trace("Contractor name:"+strContractName);
    //Internal Order
    iOffSet = iOffSet + 40;
    String strIoNumber = strInputData.substring(iOffSet, (iOffSet + 12));
    Log.getInstance().trace("Internal Order:"+strIoNumber);
    //Wo type (CAP/MAJ)
    iOffSet = iOffSet + 12;
    String strWoType = strInputData.substring(iOffSet, (iOffSet + 3));
    Log.getInstance().trace("Wo Type:"+strWoType);
    iOffSet = iOffSet + 3;
    // CAP maps to type CWA and MAJ to RM4; any other code leaves the type empty and goes down the
    // non-MAJ paths below.
    if(strWoType.equals("CAP")){
      strType="CWA";
    }else if(strWoType.equals("MAJ")){
        strType="RM4";
    }
    //Vat Percentage
    String strPerVat = strInputData.substring(iOffSet, (iOffSet + 2));
    Log.getInstance().trace("Vat:"+strPerVat);
    iOffSet = iOffSet + 2;
    //Requisition Number
    req_num = strInputData.substring(iOffSet, (iOffSet + 10));
    req_num = req_num.trim();
    Log.getInstance().trace("REQ NUM:"+req_num+"-");
    iOffSet = iOffSet + 10;
    try{
      Log.getInstance().trace("RQ NUM = "+req_num+"PURCH_GRP = "+purch_grp);
    }catch(Exception ex){
      ex.printStackTrace();
    }
    // Everything after the 337-character header is the detail area; for example, a 381-character
    // trame leaves 44 characters, which is two records.
    iVarSize = strInputData.length() - iOffSet;
    iNumRegs = iVarSize / iDetailTrameSize;
    lVat = new Long(strPerVat).longValue();
    Log.getInstance().trace("trame len = "+strInputData.length());
    Log.getInstance().trace("OffSet = "+iVarSize);
    Log.getInstance().trace("Var size = "+iVarSize);
    Log.getInstance().trace("Detail Trame Size = "+iDetailTrameSize);
    // A detail area that is not a whole number of 22-character records is rejected before any
    // database work: a 380-character trame leaves 43, 43 % 22 = 21, and the reply is "1Trame size
    // is not correct". An empty detail area passes with zero records.
    if((iVarSize % iDetailTrameSize) != 0){
      Log.getInstance().trace("Error1");
      strReturnTrame = "1Trame size is not correct";
      op.print(strReturnTrame);
      op.flush();
      op.close();
      return;
    }else{
      Log.getInstance().trace("Get variable part data");
      String[] strAccountConcept = null;
      double[] dblAmount = null;
      double dblSummation = 0;
      double dblSummationCws = 0;
      strSum = "";
      strBilled = "";
      strAccount = "";
      BigDecimal bdVat=null;
      Hashtable htAccounts = new Hashtable();
      Vector vAccountOrder = new Vector();
      double dblValueAccount = 0;
      double dblExisting = 0;
      int iContCuentas = 0;
      // Non-MAJ orders get one array slot per detail record in input order, duplicates included;
      // MAJ orders fill the arrays only after merging accounts below.
      if(!strWoType.equals("MAJ")){
        strAccountConcept =  new String[iNumRegs];
        dblAmount = new double[iNumRegs];
      }
      for(int i=0;i<iNumRegs;i++){
        if(!strWoType.equals("MAJ")){
          strAccountConcept[i]=strInputData.substring(iOffSet, (iOffSet + 8)).trim();
          Log.getInstance().trace("Amount Concept>"+strAccountConcept[i]);
          iOffSet = iOffSet + 8;
          // The 14-digit amount has three implied decimals: "00000000123450" parses to 123450 and
          // divides to 123.45. A non-numeric field throws NumberFormatException outside the try
          // and leaves doGet.
          dblAmount[i]=(Double.valueOf(strInputData.substring(iOffSet, (iOffSet + 14)))).doubleValue();
          dblAmount[i]=dblAmount[i]/1000;
          dblSummation+=dblAmount[i];
          Log.getInstance().trace("Amount>"+dblAmount[i]);
          iOffSet = iOffSet + 14;
          // Accounts beginning 31110, 31120, 31130, 31140 or 31170 also add to the CWS base, which
          // is later multiplied by 0.175.
          if(strAccountConcept[i].startsWith("31120") ||  strAccountConcept[i].startsWith("31110") ||
             strAccountConcept[i].startsWith("31130") ||  strAccountConcept[i].startsWith("31170") ||
             strAccountConcept[i].startsWith("31140")){
            dblSummationCws+=dblAmount[i];
          }
        }else{//WO Type = MAJ
            strAccount = strInputData.substring(iOffSet, (iOffSet + 8)).trim();
            // Outside S mode the trimmed MAJ account loses its last character, so "5604341"
            // becomes "560434"; an account that trims to empty throws here.
            if(!strOperationParameter.equals("S")){
              //Drop the last character of the account
              strAccount = strAccount.substring(0, strAccount.length()-1);
            }
            Log.getInstance().trace("(MAJ)Amount Concept>"+strAccount);
            iOffSet = iOffSet + 8;
            dblValueAccount=(Double.valueOf(strInputData.substring(iOffSet, (iOffSet + 14)))).doubleValue();
            dblValueAccount=dblValueAccount/1000;
            Log.getInstance().trace("(MAJ)Amount>"+dblValueAccount);
            iOffSet = iOffSet + 14;
            // In MAJ orders only account 560434 gets VAT added, both to the running total and to
            // the per-account value: with 100.00 at VAT 15 it adds 100*15/100 = 15, giving 115.00.
            if(strAccount.equals("560434")){
              Log.getInstance().trace("(MAJ) Amt before VAT>"+dblValueAccount);
              dblSummation = dblSummation + dblValueAccount + (dblValueAccount*lVat)/100;
              dblValueAccount+= (dblValueAccount*lVat)/100;
            }else{
              dblSummation+=dblValueAccount;
            }
            if(strAccount.startsWith("31120") ||  strAccount.startsWith("31110") ||
               strAccount.startsWith("31130") ||  strAccount.startsWith("31170") ||
               strAccount.startsWith("31140")){
              dblSummationCws+=dblValueAccount;
            }

            //Accumulate amounts per account
            if(!htAccounts.containsKey(strAccount)){
              htAccounts.put(strAccount,new Double(dblValueAccount));
              vAccountOrder.addElement(strAccount);
              iContCuentas++;
            }else{
              dblExisting =  (((Double)htAccounts.get(strAccount))).doubleValue();
              htAccounts.remove(strAccount);
              htAccounts.put(strAccount,new Double(dblExisting+dblValueAccount));
            }
        }
      }

      // Rebuilds the arrays from the merged table in first-seen order and resets iNumRegs, so the
      // database loop runs once per distinct account instead of once per record.
      if(strWoType.equals("MAJ")){
        Log.getInstance().trace("Tam cuentas:"+iContCuentas);
        strAccountConcept =  new String[iContCuentas];
        dblAmount = new double[iContCuentas];
        Enumeration enumCuentas = null;
        int i=0;
        enumCuentas = vAccountOrder.elements();
        while(enumCuentas.hasMoreElements()){
            strAccount = (String)enumCuentas.nextElement();
            Log.getInstance().trace("Acc>"+strAccount);
            strAccountConcept[i]=strAccount;
            dblAmount[i]=((Double)htAccounts.get(strAccountConcept[i])).doubleValue();
            if(strAccount.equals("560434")){
              Log.getInstance().trace("Amt before VAT>"+dblAmount[i]);
            }
            Log.getInstance().trace("Amt>"+dblAmount[i]);
            i++;
        }
        iNumRegs = iContCuentas;
      }

      // The last two characters of the work order act as a suffix; "00" marks the record that
      // writes the order header in R mode. A work order shorter than two characters throws here.
      String strWorkOrderNo1 = strWorkOrderNo.substring((strWorkOrderNo.length()-2),strWorkOrderNo.length());
      Log.getInstance().trace("WorkOrderNo1:"+strWorkOrderNo1);
      BigDecimal billedd = new BigDecimal((double)dblSummation);
      bdVat = new BigDecimal(0);

      // S mode reads record 0 as transport and record 5 as labour, so it needs at least six detail
      // records (non-MAJ) or six distinct accounts (MAJ); fewer throws
      // ArrayIndexOutOfBoundsException outside the try. Billed is their sum and VAT is billed
      // times the percent over 100, e.g. 150 + 50 = 200 at 15 gives 30.
      if(strOperationParameter.equals("S")){
              Log.getInstance().trace(">"+dblAmount[0]+" - "+dblAmount[5]);
              Double dblBilled = new Double(dblAmount[0]+dblAmount[5]);
                  strBilled = String.valueOf(dblBilled);
                  if(strBilled.length()>15){
                    strBilled = strBilled.substring(0,15);
                  }
              bdVat = new BigDecimal((((double)dblBilled.doubleValue()*(double)lVat)/100));
      }
      // The text forms of the totals are cut to at most 15 characters before going into SQL; the
      // cut truncates and does not round.
      strSum = String.valueOf(dblSummation);
      if(strSum.length()>15){
          strSum = strSum.substring(0,15);
      }
      strVat = String.valueOf(bdVat);
      if(strVat.length()>15){
        strVat = strVat.substring(0,15);
        }
      // The pattern has no grouping and at most two fraction digits, rounds half-even and drops
      // trailing zeros, so 1234.5 prints as "1234.5"; the decimal separator follows the default
      // locale.
      DecimalFormat df = new DecimalFormat("###.##");
      // CWS is 17.5% of the CWS base: a base of 200.00 gives 35, and the CWS total adds that to
      // the full sum, e.g. 1000 + 35 = 1035.
      double dblCws = (double)dblSummationCws * (double)0.175;
      strCws = df.format(dblCws);
      if(strCws.length()>15){
        strCws = strCws.substring(0,15);
      }
      double dblTotCws = dblSummation + dblCws;
      String strTotCws = df.format(dblTotCws);
        if(strTotCws.length()>15){
          strTotCws = strTotCws.substring(0,15);
          }

      strCodTrabajo = strWorkOrderNo1;
      Log.getInstance().trace("Processing data...");
      // All SQL for the request runs on one connection with autocommit off, so its changes are
      // committed together; any exception skips the commit and replies "1Internal error".
      try{
         Statement stmt = null;
         ResultSet rs = null;
         //Initialize JDBC Driver
         Class.forName ("oracle.jdbc.driver.OracleDriver");
         //Getting a connection and assigning initial values
         con = DriverManager.getConnection(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "password"));
         //Assign autocommit to false
         con.setAutoCommit(false);
         // iNumRegs is the record count, or the distinct account count for MAJ; when it is zero
         // the loop never runs, nothing is written, and the reply is still "0".
         for(int i=0;i<iNumRegs;i++){
          //Read operation parameter
          if(strOperationParameter.equals("R")){
              if(i==0){
                //Insert the order header only once, for install 00
                if(strWorkOrderNo1.equals("00")){
                  sql = "INSERT INTO ZINTORDX VALUES (";
                  sql = sql + "'"+escapeSql(strWorkOrderNo)+"'"+",";
                  sql = sql + "'"+strType+"'"+",";
                  sql = sql + "'"+escapeSql(strInstallationDesc)+"'"+",";
                  sql = sql + "'"+escapeSql(strCostCenter)+"',";
                  sql = sql + "'NORTHWIND SCHEME',";
                  sql = sql + " to_char(sysdate,'DD.MM.YYYY'),";
                  sql = sql + "'"+escapeSql(strCreatorCode)+"',";
                  sql = sql + "'"+strTotCws+"',";
                  sql = sql + "'0',";
                  sql = sql + "'"+escapeSql(strApproverCode)+"',";
                  sql = sql + "'NOT APPLICABLE ',";
                  sql = sql + "'"+escapeSql(strJobType)+"',";
                  sql = sql + "to_char(sysdate,'DD.MM.YYYY'),";
                  sql = sql + " to_char(sysdate,'DD.MM.YYYY'),";
                  sql = sql + "'NOT APPLICABLE',";
                  sql = sql + "'x',";
                  sql = sql + "'x',";
                  sql = sql + "'x',";
                  sql = sql + "'x',";
                  sql = sql + "' ',";
                  sql = sql + "' ',";
                  sql = sql + "' ',";
                  sql = sql + "' ')";
                  Log.getInstance().trace("Insert 1:"+sql);
                  stmt = con.createStatement();
                  stmt.executeUpdate(sql);
                }
              }
              // For MAJ, an estimate row is inserted only when ZESTABX has no row for this scheme
              // and account, so sending the same order again adds no duplicate; non-MAJ rows are
              // inserted every time.
              if(strWoType.equals("MAJ")){
                //Check if account does not exist
                strAccount = strAccountConcept[i];

                sql1 = "SELECT ACCOUNT, ESTIMATE FROM ZESTABX WHERE SCHEME = '"+escapeSql(strWorkOrderNo)+"' ";
                sql1 = sql1+" AND ACCOUNT = '"+escapeSql(strAccount)+"'";
                Log.getInstance().trace("Select 2:"+sql1);
                stmt = con.createStatement();
                rs = stmt.executeQuery(sql1);
                if(!rs.next()){
                  sql1 = "INSERT INTO ZESTABX VALUES (";
                  sql1 = sql1 + "'"+escapeSql(strWorkOrderNo)+"'"+",";
                  sql1 = sql1 + "'"+strType+"'"+",";
                  sql1 = sql1 + "'"+escapeSql(strCostCenter)+"',";
                  sql1 = sql1 + "'"+escapeSql(strAccount)+"',";
                  sql1 = sql1 + "'"+df.format(dblAmount[i])+"',";
                  sql1 = sql1 + "'x')";
                  Log.getInstance().trace("Insert 2:"+sql1);
                  stmt = con.createStatement();
                  stmt.executeUpdate(sql1);
                }
              }else{
                sql1 = "INSERT INTO ZESTABX VALUES (";
                sql1 = sql1 + "'"+escapeSql(strWorkOrderNo)+"'"+",";
                sql1 = sql1 + "'"+strType+"'"+",";
                sql1 = sql1 + "'"+escapeSql(strCostCenter)+"',";
                sql1 = sql1 + "'"+escapeSql(strAccountConcept[i])+"',";
                sql1 = sql1 + "'"+df.format(dblAmount[i])+"',";
                sql1 = sql1 + "'x')";
                Log.getInstance().trace("Insert 2:"+sql1);
                stmt = con.createStatement();
                stmt.executeUpdate(sql1);
              }
              // When the suffix is not "00", the first record gets a further ZESTABX row that puts
              // the job type in the second column instead of the order type.
              if(i==0){
                if(!strWorkOrderNo1.equals("00")){
                    if(strWoType.equals("MAJ")){
                      strAccount = strAccountConcept[i];

                      sql1 = "SELECT ACCOUNT, ESTIMATE FROM ZESTABX WHERE SCHEME = '"+escapeSql(strWorkOrderNo)+"' ";
                      sql1 = sql1+" AND ACCOUNT = '"+escapeSql(strAccount)+"'";
                      Log.getInstance().trace("Select 3:"+sql1);
                      stmt = con.createStatement();
                      rs = stmt.executeQuery(sql1);
                      if(!rs.next()){
                          sql2 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strJobType)+"'"+",";
                          sql2 = sql2 + "'"+escapeSql(strCostCenter)+"',";
                          sql2 = sql2 + "'"+escapeSql(strAccount)+"',";
                          sql2 = sql2 + "'"+df.format(dblAmount[i])+"',";
                          sql2 = sql2 + "'x')";
                          Log.getInstance().trace("Insert 3:"+sql2);
                          stmt = con.createStatement();
                          stmt.executeUpdate(sql2);
                      }
                    }else{
                      sql2 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+escapeSql(strJobType)+"'"+",";
                      sql2 = sql2 + "'"+escapeSql(strCostCenter)+"',";
                      sql2 = sql2 + "'"+escapeSql(strAccountConcept[i])+"',";
                      sql2 = sql2 + "'"+df.format(dblAmount[i])+"',";
                      sql2 = sql2 + "'x')";
                      Log.getInstance().trace("Insert 3:"+sql2);
                      stmt = con.createStatement();
                      stmt.executeUpdate(sql2);
                    }
                }
              }
              // On the first pass, non-MAJ orders get two fixed accounts: 312801 with the CWS
              // amount and 312504 with the CWS total.
              if(i==0){
                if(!strWoType.equals("MAJ")){
                  //Two extra items: CWS amount and CWS total
                  sql1 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+strType+"'"+",";
                  sql1 = sql1 + "'"+escapeSql(strCostCenter)+"',";
                  sql1 = sql1 + "'312801',";
                  sql1 = sql1 + "'"+strCws+"',";
                  sql1 = sql1 + "'x')";
                  Log.getInstance().trace("Insert 4:"+sql1);
                  stmt = con.createStatement();
                  stmt.executeUpdate(sql1);

                  sql1 = "insert into ZESTABX values ('"+escapeSql(strWorkOrderNo)+"','"+strType+"'"+",";
                  sql1 = sql1 + "'"+escapeSql(strCostCenter)+"',";
                  sql1 = sql1 + "'312504',";
                  sql1 = sql1 + "'"+strTotCws+"',";
                  sql1 = sql1 + "'x')";
                  Log.getInstance().trace("Insert 5:"+sql1);
                  stmt = con.createStatement();
                  stmt.executeUpdate(sql1);
                }
              }
          }else if(strOperationParameter.equals("S")){
            Log.getInstance().trace("Statements operations...");
            // Statement rows are written once, on the first pass; later passes of the loop only
            // log.
            if(i==0){
              if(i==0){
                sql2 = "INSERT INTO ZSTATEMENT ";
                sql2 = sql2 + "(ZSTATEMENT_NO,";
                sql2 = sql2 + "ZCONTRACTOR_ID,";
                sql2 = sql2 + "ZAMT_BILLED,";
                sql2 = sql2 + "ZVAT,";
                sql2 = sql2 + "ZLABOUR,";
                sql2 = sql2 + "ZTRANSPORT,";
                sql2 = sql2 + "ZIFS_STATUS,";
                sql2 = sql2 + "ZILS_STATUS,";
                sql2 = sql2 + "CONTRACTOR_NAME,";
                sql2 = sql2 + "REGION,";
                sql2 = sql2 + "STORAGE_LOCATION,";
                sql2 = sql2 + "PLANT,";
                sql2 = sql2 + "CREATED_BY,";
                sql2 = sql2 + "CREATED_ON,";
                sql2 = sql2 + "REQ_DATE,";
                sql2 = sql2 + "ZIND,";
                sql2 = sql2 + "ZINT_DATE,";
                sql2 = sql2 + "COSTCENTER,";
                sql2 = sql2 + "BA,";
                sql2 = sql2 + "HEADER_IND,";
                sql2 = sql2 + "PURCH_GRP, ";
                sql2 = sql2 + "REQ_NUM) ";
                sql2 = sql2 + " VALUES (";
                sql2 = sql2 + "'"+escapeSql(strStatementNo.trim())+"',";
                sql2 = sql2 + "'"+escapeSql(strContractor.trim())+"',";
                // The billed figure goes in unquoted, so it must read as a numeric literal, while
                // VAT is sent as a quoted string; labour and transport come straight from records
                // 5 and 0, and both status columns are set to 10.
                sql2 = sql2 + ""+strBilled+",";
                sql2 = sql2 + "'"+strVat+"',";
                sql2 = sql2 + ""+String.valueOf(dblAmount[5])+ ",";
                sql2 = sql2 + String.valueOf(dblAmount[0])+ ",";
                sql2 = sql2 + "10,";
                sql2 = sql2 + "10,";
                sql2 = sql2 + "'"+escapeSql(strContractName.trim())+"',";
                sql2 = sql2 + "'"+region+"',";
                sql2 = sql2 + "'"+storage_location+"',";
                sql2 = sql2 + "'"+plant+"',";
                sql2 = sql2 + "'"+escapeSql(strSupCode.trim())+"',";
                sql2 = sql2 + "to_char(sysdate,'YYYYMMDD'),";
                sql2 = sql2 + " to_char(sysdate,'YYYYMMDD'),";
                sql2 = sql2 + " 'N',";
                sql2 = sql2 + "'00000000',";
                sql2 = sql2 + "'"+escapeSql(strCostCenter)+"',";
                sql2 = sql2 + "'"+escapeSql(strBusinessArea)+"',";
                sql2 = sql2 + "'N',";
                sql2 = sql2 + "'"+purch_grp+"',";
                sql2 = sql2 + "'"+escapeSql(req_num.trim())+"')";
                Log.getInstance().trace("Insert 6 STATEMENT:"+sql2);
                stmt = con.createStatement();
                stmt.executeUpdate(sql2);
                // ZLTCONTRACT links the statement to the work order: the two-character suffix goes
                // in ZCOD_TRABAJO, the approver in ZORIGINATOR, and both labour and transport post
                // to GL account 560434.
                sql1 = "INSERT INTO ZLTCONTRACT ";
                sql1 = sql1 + " (ZSTATEMENT_NO,";
                sql1 = sql1 + "ZSCHEME,";
                sql1 = sql1 + "ZCOD_TRABAJO,";
                sql1 = sql1 + "ZCONTRACTOR_ID,";
                sql1 = sql1 + "ZNUM_EXP,";
                sql1 = sql1 + "ZDESCRIPTION,";
                sql1 = sql1 + "ZORIGINATOR ,";
                sql1 = sql1 + "ZAMT_BILLED,";
                sql1 = sql1 + "ZVAT,";
                sql1 = sql1 + "ZIO,";
                sql1 = sql1 + "ZLABOUR,";
                sql1 = sql1 + "ZLABOUR_GL,";
                sql1 = sql1 + "ZTRANSPORT,";
                sql1 = sql1 + "ZTRANSPORT_GL,";
                sql1 = sql1 + "ZINV_STDATE ,";
                sql1 = sql1 + "ZINT_DATE,";
                sql1 = sql1 + "ZIND, SUBPACKNO)  VALUES ('";
                sql1 = sql1 + escapeSql(strStatementNo.trim())+"','";
                sql1 = sql1 + escapeSql(strWorkOrderNo)+"','";
                sql1 = sql1 + escapeSql(strCodTrabajo) +"','";
                sql1 = sql1 + escapeSql(strContractor.trim()) +"',";
                sql1 = sql1 + "'"+escapeSql(strWorkOrderNo)+"',";
                sql1 = sql1 + "'"+escapeSql(strInstallationDesc)+"',";
                sql1 = sql1 + "'"+escapeSql(strApproverCode.trim())+"',";
                sql1 = sql1 + "to_number('"+strBilled+"'),";
                sql1 = sql1 + "to_number('"+strVat+"'),";
                sql1 = sql1 + "'"+escapeSql(strIoNumber.trim())+"',";
                sql1 = sql1 + "to_number('"+dblAmount[5]+"'),";
                sql1 = sql1 + "'560434',";
                sql1 = sql1 + "to_number('"+String.valueOf(dblAmount[0])+"'),";
                sql1 = sql1 + "'560434',";
                sql1 = sql1 + "to_char(sysdate,'YYYYMMDD'),";
                sql1 = sql1 + "to_char(sysdate,'YYYYMMDD'),";
                sql1 = sql1 + "'N',";
                sql1 = sql1 + "0)";

                Log.getInstance().trace("Insert 7 STATEMENT :"+sql1);
                stmt = con.createStatement();
                stmt.executeUpdate(sql1);
              }
            }
          }else if(strOperationParameter.equals("C")){
                  // C mode runs these two updates on every pass, so they repeat once per record
                  // with the same values: AUFK rows whose user0 matches the work order get astnr
                  // 25, and the order header gets the supervisor code.
                  sql2 = "UPDATE AUFK SET astnr = '25' WHERE user0='"+escapeSql(strWorkOrderNo)+"'";
                  stmt = con.createStatement();
                  stmt.executeUpdate(sql2);
                  sql2 = "UPDATE ZINTORDX set ZZSUPERVISOR = '"+escapeSql(strSupCode)+"' WHERE SCHEME = '"+escapeSql(strWorkOrderNo)+"'";
                  stmt = con.createStatement();
                  stmt.executeUpdate(sql2);

          }
         }//End for
         Log.getInstance().trace("After getting the JDBC Driver");
         // Reached only if every statement succeeded; this single commit makes all inserts or
         // updates of the request permanent at once.
         con.commit();
      }catch(Exception ex){
         ex.printStackTrace();
         strReturnTrame = "1Internal error";
         op.print(strReturnTrame);
         op.flush();
         op.close();
         return;
      }finally{
         // The finally block also runs after the error branch returns, so the connection is closed
         // on both paths; failures while closing are only printed.
         try{
           con.close();
         }catch(Exception ex){
           ex.printStackTrace();
         }
      }
    }//End else
    // Success reply: the single character "0".
    op.print("0");
    op.flush();
    op.close();
  }//end Method
}//end class
