/*
 * Takes one fuel-consumption booking for a production group, checks it against the database, may
 * write consumption rows, and builds the one response object returned to the caller.
 * processConsumption opens a pooled connection with auto-commit off and runs, in order, an
 * integrity check, a monthly block check and a gross-energy validation. It then picks one
 * calculation branch by consumption type. Each branch passes a StringBuffer status code through
 * the helper calls, moves on only while isOk accepts it, and hands the final code to
 * setNotifyData, which turns it into a response code and a localized description. Only the normal
 * branch path commits; the finally block always rolls back and returns the connection to the pool.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * All members are static, so separate calls share only the constants and whatever connection and
 * buffers one call passes between its own methods.
 */
public class CenCmbIntTibcoGeodeConsume
{
    /**
     * Table name filled in as the single argument when getMessage formats the
     * CantMakeTheActionInTable text.
     */
    private static final String _TABLE_NAME_G             = "CENCMB_PERIOD_FUEL_VIG";
    /**
     * Keys read from the interface properties node; together they build the Locale used for every
     * response description.
     */
    private static final String _LANGUAGE_CODE            = "language_code";
    private static final String _COUNTRY_CODE             = "country_code";

    /**
     * Bundle key that getMessage formats with the table name instead of looking it up plainly.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * Node and key that give the database profile name; both createConnection and freeConnection
     * read it again on every call.
     */
    private static final String _NODE_PROPERTY             = "ocen.combustible.general";

    private static final String _PROFILE                   = "dbProfileName";

    /**
     * Passed together with the profile to both getConnection and freeConnection, so the pool gets
     * the same identifier on checkout and on release.
     */
    private static final String _CLASS_NAME                = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeConsume";

    /**
     * Properties node holding the language and country codes for response texts.
     */
    private static final String _NODE_PROPERTY_INTERFACE  = "ocen.interfaces.tibco.combustible";

    private static final String _OK         = "OK";
    private static final String _WR_1       = "WR-1";
    private static final String _WR_2       = "WR-2";
    /**
     * Compared by value with checkTolerance results in the tolerance-first branches; either of
     * these two codes stops the insert there.
     */
    private static final String _KO_1       = "KO-1";
    private static final String _KO_2       = "KO-2";

    @Override
    public String toString()
    {
        // Hands the text form to ObjectAnalyzer with the flags false and true; the class has no
        // instance fields, only static constants.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Wraps the single response from processConsumption in a list of capacity 1. Because
     * processConsumption turns the caught checked exceptions into KO-5 data, the caller gets
     * exactly one element whenever the call returns normally.
     */
    public static ArrayList setConsumption(CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData)
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        ArrayList aLNeData = new ArrayList(1);
        tibGeodeInvioConsumiNEData = processConsumption(tibGeodeInvioConsumiData);
        aLNeData.add(tibGeodeInvioConsumiNEData);
        return aLNeData;
    }

    /**
     * Sets the response exactly once on each path: an early KO, the integrity state, a branch
     * result or a KO-5 from a caught exception.
     */
    public static CenTibGeodeInvioConsumiNEData processConsumption(CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData)
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;

        Connection conn       = null;
        StringBuffer strState = null;
        StringBuffer strMsg   = null;
        HashMap hmCodFuels    = null;
        HashMap hmCodSubtypes = null;
        boolean booResult     = true;
        boolean booBlock      = true;
        CenbdeElementos pCenbdeElementos = null;
        int intType           = 0;
        boolean booEE         = true;

        String strIdSAP       = "";

        try
        {
            // Auto-commit is off on this connection, so every write made below stays pending until
            // the commit on the normal path and is discarded by the rollback otherwise.
            conn = createConnection();

            // Both maps start empty here; the same instances go into checkIntegrity and then to
            // the branch methods that take them.
            hmCodFuels    = new HashMap();
            hmCodSubtypes = new HashMap();

            strState      = new StringBuffer();
            strMsg        = new StringBuffer();

            // The SAP identifier is read once and handed to every lookup below, so all of them use
            // the same value for this booking.
            strIdSAP      = CenBdiShared.getIdSapGeode();

            // checkIntegrity writes its status into strState and receives the booking's fuels
            // converted by getFuels into a class-to-codes map. A false result skips every later
            // step, and strState becomes the response code.
            booResult = CenCmbIntTibcoGeodeConsumeHelper.checkIntegrity(strState, tibGeodeInvioConsumiData.getGrupProd(), 
                                                                        getFuels(tibGeodeInvioConsumiData), hmCodFuels,
                                                                        hmCodSubtypes, conn, strIdSAP);

            if(booResult)
            {
                // Finds the element for the group code; its inventory sequence decides the EE flag
                // and its element sequence feeds the monthly block check.
                pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibGeodeInvioConsumiData.getGrupProd(), strIdSAP);

                // booEE changes how isOk judges each status code and how setNotifyData maps KO-1
                // and KO-2, so it must be known before any status is judged.
                booEE = CenCmbIntTibcoGeodeHelper.checkGroupEE(pCenbdeElementos.getIdSecuencialInventario(), conn);

                // booResult is reused here with the opposite sense: from this point true means the
                // month is blocked, which is answered with KO-3.
                booResult = CenCmbIntTibcoGeodeHelper.callInterfaceBlockMensile(pCenbdeElementos.getIdSecuencialElementos(), tibGeodeInvioConsumiData.getDataCons(), conn);

                // The gross-energy validation runs even when the month is blocked; its result is
                // only acted on once both the block check and the integrity state have passed.
                booBlock = CenCmbIntTibcoGeodeConsumeHelper.checkBlockGrossEnergyPer(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strMsg, strIdSAP);

                // Order of precedence: monthly block, then integrity state judged with the EE flag
                // now known, then gross-energy validation. Consumption is calculated only when all
                // three pass.
                if(booResult)
                {
                        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, CenCmbIntTibcoGeodeConsumeHelper.getKo3(), booEE);
                }
                else if(!CenCmbIntTibcoGeodeConsumeHelper.isOk(strState.toString(), booEE))
                {
                        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, strState.toString(), booEE);
                }
                else if(!booBlock)
                {
                        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, CenCmbIntTibcoGeodeConsumeHelper.getKo4(), booEE);
                        // Logged at error level in addition to the KO-4 response.
                        Log.getInstance().error("Energia Bruta NO CONVALIDADA");
                }
                else
                {
                    // The type code selects one of five branches; any value that matches none of
                    // the four named types falls to the mix calculation.
                    intType = CenCmbIntTibcoGeodeConsumeHelper.getConsumptionType(tibGeodeInvioConsumiData);

                    if(intType == CenCmbIntTibcoGeodeConsumeHelper.getWithOutClass())
                    {
                        // The without-class branch uses the four-argument overload, which loads
                        // fuels from the database by group and date rather than using the two
                        // maps.
                        tibGeodeInvioConsumiNEData = processWithoutCoal(tibGeodeInvioConsumiData, conn, booEE, strIdSAP);
                    }
                    else if(intType == CenCmbIntTibcoGeodeConsumeHelper.getAllInactives())
                    {
                        tibGeodeInvioConsumiNEData = processWithoutCoalInactives(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, booEE, strIdSAP);
                    }
                    else if(intType == CenCmbIntTibcoGeodeConsumeHelper.getWithoutCoal())
                    {
                        tibGeodeInvioConsumiNEData = processWithoutCoal(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, booEE, strIdSAP);
                    }
                    else if(intType == CenCmbIntTibcoGeodeConsumeHelper.getCoal())
                    {
                        tibGeodeInvioConsumiNEData = processCoal2(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, booEE, strIdSAP);
                    }
                    else // CASO DE MIX DE COMBUSTIBLES
                    {
                        tibGeodeInvioConsumiNEData = processMix2(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, booEE, strIdSAP);
                    }

                    // The commit follows every branch whatever status code it produced, so rows a
                    // branch inserted before reaching a KO tolerance result are kept.
                    conn.commit();
                }
            }
            else
            {
                // Integrity failed and nothing has been written; booEE still holds its initial
                // true here because checkGroupEE was not reached.
                tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, strState.toString(), booEE); // No se almacenará nada
            }
        }
        catch (SQLException ex)
        {
            // Each of the four caught checked exceptions is printed, logged and turned into a KO-5
            // response. The return inside the catch still runs the finally block, so the
            // connection is rolled back and released.
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 52 Geode SQL. " + ex);
            tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, CenCmbIntTibcoGeodeConsumeHelper.getKo5(), booEE);
            return tibGeodeInvioConsumiNEData;
        }
        catch (CenBusinessRuleException e)
        {
            e.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 52 Geode Business. " + e);
            tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, CenCmbIntTibcoGeodeConsumeHelper.getKo5(), booEE);
            return tibGeodeInvioConsumiNEData;
        }
        catch (BusinessRuleException e)
        {
            e.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 52 Geode Business. " + e);
            tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, CenCmbIntTibcoGeodeConsumeHelper.getKo5(), booEE);
            return tibGeodeInvioConsumiNEData;
        }
        catch (GcgcCorruptedRegisterException e)
        {
            e.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 52 Geode Business. " + e);
            tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, CenCmbIntTibcoGeodeConsumeHelper.getKo5(), booEE);
            return tibGeodeInvioConsumiNEData;
        }

        finally
        {
            if(conn != null)
            {
                // Rollback runs on every exit. After a commit nothing is pending, while on KO
                // paths without a commit, or after an exception, it discards uncommitted writes.
                // rollbackConnection only logs its own SQLException, so the release below still
                // runs.
                rollbackConnection(conn);
                freeConnection(conn);
            }
        }
        // Reached only when no exception was caught; each catch block returns directly.
        return tibGeodeInvioConsumiNEData;
    }
    /** The group will be processed in other way when do not use coal.
     * @param tibGeodeInvioConsumiData Boookings of combustion from TIBCO.
     * @param conn Connection to Data Base.
     * @param booEE Flag that indicates if the group is an EE group.
     * @param strIdSAP.
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws CenBusinessRuleException
        * @return CenTibGeodeInvioConsumiNEData object: response for TIBCO */
    private static CenTibGeodeInvioConsumiNEData processWithoutCoal(CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                                    Connection conn,
                                                                    boolean booEE,
                                                                    String strIdSAP) throws SQLException,
                                                                                                CenBusinessRuleException,
                                                                                                GcgcCorruptedRegisterException,
                                                                                                BusinessRuleException,
                                                                                                SQLException,
                                                                                                CenBusinessRuleException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage  = null;
        List listFuels           = null;
        // Running total of gross energy; it decides whether tolerances are checked before or after
        // the insert.
        double doEnergy          = 0.0;

        // strMessage is both the out-parameter the helpers write their status into and, at the
        // end, the response code.
        strMessage = new StringBuffer();

        /* Obtención de la producción de energía bruta diaria. */
        doEnergy = CenCmbIntTibcoGeodeConsumeHelper.getGrossEnergyPer(tibGeodeInvioConsumiData.getGrupProd(),
                                                               tibGeodeInvioConsumiData.getDataCons(), conn, strMessage,
                                                               strIdSAP);

        // When the gross-energy status is rejected by isOk, nothing is inserted and that status
        // goes out unchanged as the response code.
        if(!CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* FALLO EN LA OBTENCION DE LA ENERGIA BRUTA */
            Log.getInstance().trace("52.Geode: " + strMessage.toString());
        }
        /* Si hay producción (Energía Bruta) se validan las tolerancias antes de anotar el consumo. Si no, sólo se insertará el consumo. */
        else
        {
            // Tolerance is checked first only for non-EE groups with positive energy, and a KO-1
            // or KO-2 result there prevents the insert. EE groups, and zero or negative energy,
            // insert first and are judged afterwards.
            if((doEnergy > 0.0) && (!booEE))
            {
                /* checkTolerance */
                strMessage.delete(0,strMessage.length());
                // The buffer is cleared first so the tolerance code replaces the energy status
                // instead of being appended to it; zero is passed as the specific consumption in
                // this branch.
                strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), 0, conn, strIdSAP)); //Tolerancias
                // Any other tolerance result, warnings included, lets the insert go ahead and is
                // still returned as the response code.
                if((!strMessage.toString().equals(_KO_1)) && (!strMessage.toString().equals(_KO_2)))
                {
                    // Fuels are read from the database for the group and date, not taken from the
                    // booking's class lists.
                    listFuels = CenCmbIntTibcoGeodeConsumeHelper.getFuels(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
                    CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), tibGeodeInvioConsumiData.getId1(), listFuels, conn, strIdSAP);
                }
            }
            else
            {
                // Insert happens before any tolerance check on this path, so a later KO result
                // still leaves the rows to be committed by processConsumption.
                listFuels = CenCmbIntTibcoGeodeConsumeHelper.getFuels(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
                CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), tibGeodeInvioConsumiData.getId1(), listFuels, conn, strIdSAP);

                // Zero energy skips tolerance and forces the response to OK. Any other value,
                // including a negative one, is checked against tolerance: for example doEnergy = 0
                // gives OK, while doEnergy = -1 gives whatever checkTolerance returns.
                if(doEnergy == 0)
                {
                    strMessage.delete(0,strMessage.length());
                    strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.getOk());
                }
                else
                { /* validate tolerances */
                    strMessage.delete(0,strMessage.length());
                    strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), 0, conn, strIdSAP)); //Tolerancias
                }
            }
        }
        // The coal quantity is always 0 in this branch; id1 is echoed only when the booking does
        // not flag it as null.
        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, strMessage.toString(), booEE);
        return tibGeodeInvioConsumiNEData;
    }

    /**
     * Follows the same decision flow as the four-argument processWithoutCoal, but writes through
     * the map-based insertConsumption, which takes the whole booking together with the subtype and
     * fuel maps passed in from processConsumption.
     */
    private static CenTibGeodeInvioConsumiNEData processWithoutCoalInactives(HashMap hmCodSubtypes,
                                                                             HashMap hmCodFuels,
                                                                             CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                                             Connection conn,
                                                                             boolean booEE,
                                                                             String strIdSAP) throws SQLException,
                                                                                                         CenBusinessRuleException,
                                                                                                         BusinessRuleException,
                                                                                                         GcgcCorruptedRegisterException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage  = null;
        List listFuels           = null;
        double doEnergy          = 0.0;

        strMessage = new StringBuffer();

        // Gross energy for the group and date; the helper writes its status into strMessage, and
        // isOk then judges that status with the EE flag.
        doEnergy = CenCmbIntTibcoGeodeConsumeHelper.getGrossEnergyPer(tibGeodeInvioConsumiData.getGrupProd(),
                                                                      tibGeodeInvioConsumiData.getDataCons(), conn, strMessage,
                                                                      strIdSAP);

        // A rejected energy status is only logged at trace level and returned as the response
        // code, with no insert.
        if(!CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* FALLO EN LA OBTENCION DE LA ENERGIA BRUTA */
             Log.getInstance().trace("52.Geode: " + strMessage.toString());
        }
        else
        {
            // Only non-EE groups with positive energy have tolerance checked before inserting;
            // everything else inserts first.
            if((doEnergy > 0.0) && (!booEE))
            {
                /* checkTolerance */
                strMessage.delete(0,strMessage.length());
                strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), 0, conn, strIdSAP)); //Tolerancias
                // Only KO-1 and KO-2 suppress the insert; whatever the tolerance returned, it is
                // still sent back as the response code.
                if((!strMessage.toString().equals(_KO_1)) && (!strMessage.toString().equals(_KO_2)))
                {
                    CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, strIdSAP);
                }
            }
            else
            {
                // Rows are written before tolerance is evaluated, so on this path a KO tolerance
                // result still leaves them in place for the commit.
                CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, strIdSAP);

                // Zero energy yields OK after the insert; nonzero energy yields the tolerance
                // result computed after the insert.
                if(doEnergy == 0)
                {
                    strMessage.delete(0,strMessage.length());
                    strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.getOk());
                }
                else
                { /* validate tolerances */
                    strMessage.delete(0,strMessage.length());
                    strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), 0, conn, strIdSAP)); //Tolerancias
                }
            }
        }
        // The response carries coal quantity 0 and the last code left in strMessage.
        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, strMessage.toString(), booEE);
        return tibGeodeInvioConsumiNEData;
    }

    /** The group will be processed in other way when do not use coal.
     * @param hmCodSubtypes
     * @param hmCodFuels
     * @param tibGeodeInvioConsumiData Boookings of combustion from TIBCO.
     * @param conn Connection to Data Base.
     * @param booEE Flag that indicates if the group is an EE group.
     * @param strIdSAP.
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @return CenTibGeodeInvioConsumiNEData object: response for TIBCO */
    private static CenTibGeodeInvioConsumiNEData processWithoutCoal(HashMap hmCodSubtypes,
                                                                    HashMap hmCodFuels,
                                                                    CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                                    Connection conn,
                                                                    boolean booEE,
                                                                    String strIdSAP) throws SQLException, CenBusinessRuleException,
                                                                                            BusinessRuleException,
                                                                                            GcgcCorruptedRegisterException,
                                                                                            CenBusinessRuleException,
                                                                                            BusinessRuleException,
                                                                                            SQLException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage = null;
        double doSpecificConsumption = 0.0;

        strMessage = new StringBuffer();

        // Specific consumption is derived from the non-coal thermal energy taken from the booking,
        // plus group and date data; the helper reports its status in strMessage.
        doSpecificConsumption = CenCmbIntTibcoGeodeConsumeHelper.getSpecificConsumption(CenCmbIntTibcoGeodeConsumeHelper.getWhithOutCoalThermalEnergy(tibGeodeInvioConsumiData),
                                                                                        tibGeodeInvioConsumiData.getGrupProd(),
                                                                                        tibGeodeInvioConsumiData.getDataCons(),
                                                                                        strMessage, conn, booEE, strIdSAP);
        // Each later step runs only if the status so far passes isOk, and clears the buffer before
        // writing so only the latest code remains.
        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* checkTolerance */
            strMessage.delete(0,strMessage.length());
            strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), doSpecificConsumption, conn, strIdSAP));
        }

        // Unlike the other no-coal paths, the insert here waits until the tolerance result passes
        // isOk, so a rejected tolerance means nothing is written.
        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(hmCodSubtypes, hmCodFuels, tibGeodeInvioConsumiData, conn, strIdSAP);
        }

        // Coal quantity is 0 here; the response code is either the first rejected status or the
        // tolerance result.
        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), 0, strMessage.toString(), booEE);

        return tibGeodeInvioConsumiNEData;
    }

    /** The group will be processed in other way when use coal.
     * @param hmCodSubtypes
     * @param hmCodFuels
     * @param booEE
     * @param tibGeodeInvioConsumiData Boookings of combustion from TIBCO.
     * @param conn Connection to Data Base.
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws BusinessRuleException
     * @return CenTibGeodeInvioConsumiNEData object: response for TIBCO */
    private static CenTibGeodeInvioConsumiNEData processCoal2(HashMap hmCodSubtypes,
                                                              HashMap hmCodFuels,
                                                              CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                              Connection conn,
                                                              boolean booEE,
                                                              String strIdSAP) throws SQLException,
                                                                                       CenBusinessRuleException,
                                                                                       BusinessRuleException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage  = null;
        double doSpecificConsumption = 0.0;
        double doCn              = 0.0;
        double doAmountCoal      = 0.0;
        double doEnergy      = 0.0;
        double doEnergyNet       = 0.0;
        double doHour            = 0.0;
        double doPn              = 0.0;

        strMessage = new StringBuffer();

        // Gross energy, net energy and running hours for the group and date; none of these three
        // calls takes strMessage, so getAverageNetLoad is the first place a status can be set.
        doEnergy  = CenCmbIntTibcoGeodeHelper.getGrossEnergy(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
        doEnergyNet = CenCmbIntTibcoGeodeHelper.getNetEnergy(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
        doHour    = CenCmbIntTibcoGeodeHelper.getRunningHours(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
        // Average net load is computed from net energy and hours, and its status gates every step
        // that follows.
        doPn      = CenCmbIntTibcoGeodeConsumeHelper.getAverageNetLoad(doEnergyNet, doHour, strMessage);

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
        /* Cálculo de Cn (Consumo de energía térmica diaria para carbón) a partir de la potencia neta media calculada. */
            strMessage.delete(0,strMessage.length());
            // The coal thermal value is looked up at the average net load divided by 1000; for
            // example a load of 250000 is passed as 250.
            doCn = CenCmbIntTibcoGeodeConsumeHelper.getThermalEnergyCoal(tibGeodeInvioConsumiData.getGrupProd(), doPn/1000,
            conn, strMessage, strIdSAP);

            // The looked-up value is scaled by running hours and by 1000 again; with a returned
            // value of 2.5 and 24 hours, doCn = 2.5 * 24 * 1000 = 60000.
            doCn = doCn * doHour * 1000 ;

        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            strMessage.delete(0,strMessage.length());
            // Specific consumption relates the scaled coal thermal energy doCn to gross energy;
            // the buffer is cleared first so the helper's status stands alone.
            doSpecificConsumption = CenCmbIntTibcoGeodeConsumeHelper.getSpecificConsumptionCoal(doCn, doEnergy, strMessage, conn);
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
        /* checkTolerance */
                strMessage.delete(0,strMessage.length());
                // Tolerance is checked against the coal specific consumption just computed; its
                // code becomes the status judged next.
                strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), doSpecificConsumption, conn, strIdSAP));
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            // Coal quantity is computed from doCn only after tolerance passes isOk; otherwise the
            // response carries 0.
            doAmountCoal = CenCmbIntTibcoGeodeConsumeHelper.calculateAmountCoal(doCn, tibGeodeInvioConsumiData);
        }

        // doAmountCoal is the quantity field of the response; only the coal and mix branches can
        // set it to something other than 0.
        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), doAmountCoal, strMessage.toString(), booEE);

        return tibGeodeInvioConsumiNEData;
    }

    /** The group will be processed in other way when use coal.
     * @param hmCodSubtypes
     * @param hmCodFuels
     * @param tibGeodeInvioConsumiData Boookings of combustion from TIBCO.
     * @param conn Connection to Data Base.
     * @param booEE Flag that indicates if the group is an EE group.
     * @param strIdSAP
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws BusinessRuleException
     * @return CenTibGeodeInvioConsumiNEData object: response for TIBCO */
    private static CenTibGeodeInvioConsumiNEData processCoal(HashMap hmCodSubtypes,
                                                             HashMap hmCodFuels,
                                                             CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                             Connection conn,
                                                             boolean booEE,
                                                             String strIdSAP) throws SQLException, CenBusinessRuleException,
                                                                                            BusinessRuleException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage  = null;
        double doSpecificConsumption = 0.0;
        double doCn              = 0.0;
        double doAmountCoal      = 0.0;
        double doEnergy      = 0.0;

        strMessage = new StringBuffer();

        // Gross energy is read without a status argument, so the first status in this method comes
        // from getThermalEnergyCoal.
        doEnergy = CenCmbIntTibcoGeodeHelper.getGrossEnergy(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
        // Here the coal thermal energy is looked up directly from gross energy, with no net load
        // division or hours scaling.
        doCn     = CenCmbIntTibcoGeodeConsumeHelper.getThermalEnergyCoal(tibGeodeInvioConsumiData.getGrupProd(), doEnergy, conn, strMessage, strIdSAP);

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            doSpecificConsumption = CenCmbIntTibcoGeodeConsumeHelper.getSpecificConsumptionCoal(doCn, doEnergy, strMessage, conn);
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
         /* checkTolerance */
            strMessage.delete(0,strMessage.length());
            // The buffer is cleared so the tolerance code replaces any earlier status before isOk
            // judges it.
            strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), doSpecificConsumption, conn, strIdSAP));
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            // Calculate amounts coal
            doAmountCoal = CenCmbIntTibcoGeodeConsumeHelper.calculateAmountCoal(doCn, tibGeodeInvioConsumiData);
        }

        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), doAmountCoal, strMessage.toString(), booEE);

        return tibGeodeInvioConsumiNEData;
    }

    /** The group will be processed in other way when use coal in mix of combustibles.
     * @param hmCodSubtypes
     * @param hmCodFuels
     * @param tibGeodeInvioConsumiData Boookings of combustion from TIBCO.
     * @param conn Connection to Data Base.
     * @param booEE Flag that indicates if the group is an EE group.
     * @param strIdSAP
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws BusinessRuleException
     * @return CenTibGeodeInvioConsumiNEData object: response for TIBCO */
    private static CenTibGeodeInvioConsumiNEData processMix(HashMap hmCodSubtypes,
                                                            HashMap hmCodFuels,
                                                            CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                            Connection conn,
                                                            boolean booEE,
                                                            String strIdSAP) throws SQLException, CenBusinessRuleException,
                                                                                           BusinessRuleException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage  = null;
        HashMap hmCharac         = null;
        double doSpecificConsumption = 0.0;
        double doCn1             = 0.0;
        double doCn2             = 0.0;
        double doEn1             = 0.0;
        double doEn2             = 0.0;
        double doAmountCoal      = 0.0;
        double doTotalEnergy         = 0.0;

        /* Primer paso. Cálculo de la energía térmica sin carbón */

        strMessage = new StringBuffer();

        // Step one: the thermal energy of the non-coal fuels comes straight from the booking and
        // is turned by getEnergyWhitOutCoal into their energy, with a fresh hmCharac map passed
        // along.
        doCn1 = CenCmbIntTibcoGeodeConsumeHelper.getWhithOutCoalThermalEnergy(tibGeodeInvioConsumiData);
        hmCharac = new HashMap();

        doEn1 = CenCmbIntTibcoGeodeConsumeHelper.getEnergyWhitOutCoal(tibGeodeInvioConsumiData.getGrupProd(), doCn1, conn, strMessage, hmCharac);

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
        /*Segundo Paso. Cálculo de la energía térmica carbón (usar la producción bruta de energía equivalente)*/
            strMessage.delete(0,strMessage.length());
            // Gross energy here is the total production that the coal and non-coal parts share.
            doTotalEnergy = CenCmbIntTibcoGeodeHelper.getGrossEnergy(tibGeodeInvioConsumiData.getGrupProd(),
                                                                                   tibGeodeInvioConsumiData.getDataCons(),
                                                                                   conn, strIdSAP);

            // The coal share of energy is derived from the total and the non-coal energy, and the
            // coal thermal energy doCn2 is looked up from that share.
            doEn2 = CenCmbIntTibcoGeodeConsumeHelper.getEnergyCoal(doTotalEnergy, doEn1);
            doCn2 = CenCmbIntTibcoGeodeConsumeHelper.getThermalEnergyCoal(tibGeodeInvioConsumiData.getGrupProd(), doEn2, conn, strMessage, strIdSAP);
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
        /* Cálculo del consumo específico desde la energía térmica total. */
            strMessage.delete(0,strMessage.length());
            // Specific consumption uses the combined thermal energy against gross energy; for
            // example doCn1 = 15000 and doCn2 = 45000 give 60000.
            doSpecificConsumption = CenCmbIntTibcoGeodeConsumeHelper.getSpecificConsumptionCoal(doCn1 + doCn2, doTotalEnergy, strMessage, conn);
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
             /* checkTolerance */
            strMessage.delete(0,strMessage.length());
            strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), doSpecificConsumption, conn, strIdSAP));
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* calculate amounts coal */
            doAmountCoal = CenCmbIntTibcoGeodeConsumeHelper.calculateAmountCoal(doCn2, tibGeodeInvioConsumiData);
        }

        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), doAmountCoal, strMessage.toString(), booEE);
        return tibGeodeInvioConsumiNEData;
    }

    /** The group will be processed in other way when use coal in mix of combustibles.
     * @param hmCodSubtypes
     * @param hmCodFuels
     * @param tibGeodeInvioConsumiData Boookings of combustion from TIBCO.
     * @param conn Connection to Data Base.
     * @param booEE Flag that indicates if the group is an EE group.
     * @param strIdSAP
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws BusinessRuleException
     * @return CenTibGeodeInvioConsumiNEData object: response for TIBCO */
    private static CenTibGeodeInvioConsumiNEData processMix2(HashMap hmCodSubtypes,
                                                            HashMap hmCodFuels,
                                                            CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData,
                                                            Connection conn,
                                                            boolean booEE,
                                                            String strIdSAP) throws SQLException, CenBusinessRuleException,
                                                                                           BusinessRuleException
    {
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = null;
        StringBuffer strMessage  = null;
        HashMap hmCharac         = null;
        double doSpecificConsumption = 0.0;
        double doCn1             = 0.0;
        double doCn2             = 0.0;
        double doAmountCoal      = 0.0;
        double doTotalEnergy         = 0.0;

        // Potencia Neta Media
        double doEnergyNet       = 0.0;
        double doPn              = 0.0;
        double doHour            = 0.0;

        // Consumo de energía térmica diaria para carbón
        double doCn              = 0.0;

        /* Primer paso. Cálculo de la energía térmica sin carbón */

        strMessage = new StringBuffer();

        // Non-coal thermal energy comes directly from the booking; the coal part is later found by
        // subtracting it from the total thermal energy.
        doCn1 = CenCmbIntTibcoGeodeConsumeHelper.getWhithOutCoalThermalEnergy(tibGeodeInvioConsumiData);
        hmCharac = new HashMap();


        // Net energy and running hours feed the average net load exactly as in processCoal2; its
        // status is the first gate.
        doEnergyNet       = CenCmbIntTibcoGeodeHelper.getNetEnergy(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
        doHour            = CenCmbIntTibcoGeodeHelper.getRunningHours(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
        doPn              = CenCmbIntTibcoGeodeConsumeHelper.getAverageNetLoad(doEnergyNet, doHour, strMessage);

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* Cálculo de Cn (Consumo de energía térmica diaria para carbón) a partir de la potencia neta media calculada. */
            strMessage.delete(0,strMessage.length());

            // Same scaling as in processCoal2: looked up at load divided by 1000, then multiplied
            // by hours and 1000, so 2.5 with 24 hours gives 60000.
            doCn = CenCmbIntTibcoGeodeConsumeHelper.getThermalEnergyCoal(tibGeodeInvioConsumiData.getGrupProd(), doPn/1000,
                    conn, strMessage, strIdSAP);

            doCn = doCn * doHour * 1000;
        }

        // No helper in this block writes to the buffer, so it is not cleared; the status left by
        // getThermalEnergyCoal is what the next check judges.
        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /*Segundo Paso. Cálculo de la energía térmica carbón (usar la producción bruta de energía equivalente)*/

            doTotalEnergy = CenCmbIntTibcoGeodeHelper.getGrossEnergy(tibGeodeInvioConsumiData.getGrupProd(), tibGeodeInvioConsumiData.getDataCons(), conn, strIdSAP);
            // Coal thermal energy is the remainder of the total after the booked non-coal part:
            // doCn = 60000 and doCn1 = 15000 leave doCn2 = 45000. If doCn1 exceeds doCn the result
            // is negative and is passed on as it is.
            doCn2 = doCn - doCn1;
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* Cálculo del consumo específico desde la energía térmica total. */
            strMessage.delete(0,strMessage.length());
            // Specific consumption uses the whole doCn, not just the coal remainder, against gross
            // energy.
            doSpecificConsumption = CenCmbIntTibcoGeodeConsumeHelper.getSpecificConsumptionCoal(doCn, doTotalEnergy, strMessage, conn);
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* checkTolerance */
            strMessage.delete(0,strMessage.length());
            strMessage.append(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeInvioConsumiData.getGrupProd(), doSpecificConsumption, conn, strIdSAP));
        }

        if(CenCmbIntTibcoGeodeConsumeHelper.isOk(strMessage.toString(), booEE))
        {
            /* calculate amounts coal */
            doAmountCoal = CenCmbIntTibcoGeodeConsumeHelper.calculateAmountCoal(doCn2, tibGeodeInvioConsumiData);
        }

        tibGeodeInvioConsumiNEData = setNotifyData(tibGeodeInvioConsumiData.getIdMsg(), tibGeodeInvioConsumiData.getId1(), tibGeodeInvioConsumiData.getId1IsNull(), doAmountCoal, strMessage.toString(), booEE);

        return tibGeodeInvioConsumiNEData;
    }


    /** Get Combustible grid
    * @param tibGeodeInvioConsumiData booking
    * @return hmCodFuels: Grid combustible */
    private static HashMap getFuels(CenTibGeodeInvioConsumiData tibGeodeInvioConsumiData)
    {
        HashMap hmFuels           = null;
        List listClassComb        = null;
        List listCodComb          = null;
        int intClassComb          = 0;
        List listTipoComb         = null;
        int intTipoComb           = 0;
        CenTibGeodeInvioConsumiClassCombData tibConsumiClassCombData = null;
        CenTibGeodeInvioConsumiCombData      tibConsumiCombData      = null;
        ArrayList arrAuxComb      = new ArrayList();
        String strClassComb       = null;

        hmFuels = new HashMap();
        // The booking's class list drives the map; each entry contributes its class key and the
        // fuel codes under it.
        listClassComb = tibGeodeInvioConsumiData.getClassComb();

        // A null class list yields an empty map rather than an exception.
        if(listClassComb != null)
        {
            intClassComb = listClassComb.size();

            for(int i=0;i<intClassComb;i++)
            {
                tibConsumiClassCombData = (CenTibGeodeInvioConsumiClassCombData)listClassComb.get(i);
                listTipoComb = tibConsumiClassCombData.getTipoComb();
                // Each class entry starts a new list, so a class with a null fuel-type list still
                // maps to an empty list.
                listCodComb = new ArrayList();

                if(listTipoComb != null)
                {
                    intTipoComb = listTipoComb.size();
                    listCodComb = new ArrayList(intTipoComb);
                    for(int j=0;j<intTipoComb;j++)
                    {
                        tibConsumiCombData = (CenTibGeodeInvioConsumiCombData)listTipoComb.get(j);
                        // Codes are kept in booking order and duplicates are not removed.
                        listCodComb.add(tibConsumiCombData.getCodComb());
                    }
                }
                strClassComb = tibConsumiClassCombData.getClassComb();

                // A class that appears in several entries is merged, with later codes appended to
                // the list already stored: entries A:[10,20] and A:[30] give A mapped to
                // [10,20,30].
                if(hmFuels.containsKey(strClassComb))
                {
                    // The stored list is changed in place, so the put that follows stores the same
                    // list object again.
                    arrAuxComb = (ArrayList) hmFuels.get(strClassComb);
                    for(int k= 0; k < listCodComb.size(); k++)
                    {
                        arrAuxComb.add((String) listCodComb.get(k));
                    }

                    hmFuels.put(strClassComb, arrAuxComb);
                }
                else
                {
                    hmFuels.put(strClassComb, listCodComb);// Cod_combustible
                }
            }
        }

        return hmFuels;
    }

    /** Notify the response
     * @param strIdMsg consumption ID
     * @param loId1 booking ID
     * @param booNullId1 id flag
     * @param doAmountCoal emited coal
     * @param strSuccess Success message
     * @return response the group*/
    public static CenTibGeodeInvioConsumiNEData setNotifyData(String strIdMsg, long loId1, boolean booNullId1, double doAmountCoal, String strSuccess, boolean booEE)
    {
        // A new response object is built on every call; nothing is shared between responses.
        CenTibGeodeInvioConsumiNEData tibGeodeInvioConsumiNEData = new CenTibGeodeInvioConsumiNEData();

        tibGeodeInvioConsumiNEData.setIdMsg(strIdMsg);

        // id1 is left unset when the booking flags it as null, so the response keeps the data
        // class's default for it.
        if(!booNullId1)
        {
            tibGeodeInvioConsumiNEData.setId1(loId1);
        }

        // Coal quantity and the raw status code are set first; the branches below may overwrite
        // the code with OK and add a description.
        tibGeodeInvioConsumiNEData.setQtaCarbon(doAmountCoal);
        tibGeodeInvioConsumiNEData.setCodExito(strSuccess);

        // Codes are compared against the helper's values in this order; a code that matches none
        // of them keeps its raw value and gets no description.
        if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getOk()))
        {
            tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseOKConsumi"));
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getWR1()))
        {
            // WR-1 and WR-2 are sent to the caller with the OK code but keep their own warning
            // description.
            tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseWR1Consumi"));
            tibGeodeInvioConsumiNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getWR2()))
        {
            tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseWR2Consumi"));
            tibGeodeInvioConsumiNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
            tibGeodeInvioConsumiNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getKo1())) /* KO que necesita una advertencia de respuesta en vez de Ko */
        {
            // For EE groups KO-1 and KO-2 are answered with the OK code and an EE-specific text;
            // other groups keep the KO code with the usual text.
            if (booEE)// EE group: the response will be Ok.
            {
                tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseElectroKO1"));
                tibGeodeInvioConsumiNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
            }
            else
            {
                tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseKO1Consumi"));
            }
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getKo2())) /* KO que necesita una advertencia de respuesta en vez de Ko */
        {
            if (booEE)// EE group: the response will be Ok.
            {
                tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseElectroKO2"));
                tibGeodeInvioConsumiNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
            }
            else
            {
                tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseKO2Consumi"));
            }
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getKo3())) /* KO por bloqueo mensual */
        {
            // KO-3, KO-4 and KO-5 always keep their KO code whatever the EE flag; only the
            // description is added.
            tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseKO3Consumi"));
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getKo4())) /* KO por energía bruta no convalidada */
        {
            tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseKO4Consumi"));
        }
        else if(strSuccess.equals(CenCmbIntTibcoGeodeConsumeHelper.getKo5())) /* KO por error en el proceso */
        {
            tibGeodeInvioConsumiNEData.setDesExito(getMessage("responseKO5Consumi"));
        }

        return tibGeodeInvioConsumiNEData;
    }

    private static Connection createConnection() throws SQLException
    {
        Connection conn = null;
        // The profile name is read from the properties node on every call, not cached.
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
        // Auto-commit is turned off so that processConsumption decides whether the work is
        // committed or rolled back.
        conn.setAutoCommit(false);
        return conn;
    }


    /**
     * Rollback failures are logged and not rethrown, so the finally block in processConsumption
     * can still release the connection.
     */
    private static void rollbackConnection(Connection conn)
    {
        try
        {
            conn.rollback();
        }
        catch (SQLException ex)
        {
            Log.getInstance().error(" ERROR INTERFASE 52 Geode SQL rollback. " + ex);
        }
    }

    private static void freeConnection(Connection conn)
    {
        // The same profile node and class name used in createConnection are given back to the pool
        // when the connection is released.
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
    }

    private static String getMessage(String strKey)
    {
        ResourceBundle errorBundle = null;
        String strMessage = null;
        String strLanguage = null;
        String strCountry = null;

        // Language and country are read on every call, so a properties change affects the next
        // response text.
        strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

        // The bundle is resolved for that locale on every call; the casts below throw
        // ClassCastException unless the loaded bundle is a CenComResourceBundle.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle" , new Locale(strLanguage, strCountry));

        // Only the CantMakeTheActionInTable key takes an argument, filled with the table name;
        // every other key is looked up with no arguments.
        if(strKey.equals(_CANT_MAKE_ACTION_IN_TABLE))
        {
            Object[] errors =
            {
                _TABLE_NAME_G
            };
            strMessage = ((CenComResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
        }
        else
        {
            strMessage = ((CenComResourceBundle)errorBundle).getString(strKey);
        }
        return strMessage;
    }
}
