package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * TITLE: Multiple Node Data Calculate
 * <p>
 * DESCRIPTION: This is a class which obtains data for multiple report by nodes
 */
public class CenManEMMultipleDataByNodeCalculate {

    /**
     * Returns a string description of this object.
     * 
     * @return String string descriptor of this object.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Constructor method.
     */
    public CenManEMMultipleDataByNodeCalculate() {
        // Gives this instance its own listOfData, so other instances keep the tables they fill.
        // Threads from obtainDataExe keep the table they were handed; threads from obtainData
        // read the field only when they run.
        listOfData = new Hashtable(_INITIAL_SIZE);
    }

    /**
     * Constructor method.
     */
    public CenManEMMultipleDataByNodeCalculate(Hashtable dataList) {
        // Makes the caller's table this instance's listOfData, so later puts from the worker
        // threads land directly in dataList.
        listOfData = dataList;
    }

    /**
     * Read data from database to calculate total OTs, number Alive OTs, number
     * Cancel OTs, number Close OTs and structure of these OTs.
     * 
     * @param req
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param resourceBundle
     *            Oracle error resource file
     * @param str_Id
     *            ID time
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    public void obtainData(final ICenmanEmQueryHoursCostOtsDataRequest req, final CenManEmInputParam input, final ResourceBundle resourceBundle,
                    final String str_Id) throws InvalidRequest, CenBusinessRuleException, SQLException, GcqsQuerySystemException, Exception {

        // Final copies for the local thread classes below, which read them when they run, after
        // this method has returned.
        final CenManEmInputParam l_input = input;
        final ICenmanEmQueryHoursCostOtsDataRequest l_req = req;
        final ResourceBundle l_resource = resourceBundle;
        final String strId = str_Id;

        // Creating thread without prog

        class BatchThreadNoProg extends Thread {
            public void run() {
                try {
                    Log.getInstance().trace("Cuadro Resumen: Lanzado hilo num. 1..." + strId);

                    readDataNoProg(l_input, l_resource, l_req, listOfData, strId);
                    // Set only after readDataNoProg returns, and also in every catch below.
                    // "NOPROG" therefore means the thread has finished, not that it succeeded;
                    // check getErrores() to tell the two apart.
                    listOfData.put("NOPROG", "1");

                    Log.getInstance().trace("Cuadro Resumen: Fin query hilo num. 1");

                    // Reached only on success, so hashTypeLoad counts successful reads per strId.
                    // It reaches 2 only when this thread and the programmed thread both complete
                    // cleanly.
                    updateTypeRead(strId);
                } catch (CenBusinessRuleException e) {
                    listOfData.put("NOPROG", "1");
                    Log.getInstance().error(e.toString());
                    // Error keys are fixed strings, not tied to strId. Both threads and every
                    // concurrent request write to the same keys, so a later error of the same kind
                    // replaces an earlier one.
                    htErrores.put("errorCEN", e);
                } catch (SQLException e) {
                    listOfData.put("NOPROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorSQL", e);
                } catch (GcqsQuerySystemException e) {
                    listOfData.put("NOPROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorGCQ", e);
                } catch (InvalidRequest e) {
                    listOfData.put("NOPROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorREQ", e);
                } catch (Exception ex) {
                    listOfData.put("NOPROG", "1");
                    Log.getInstance().error(ex.toString());
                    htErrores.put("error", ex);
                }
            }
        }
        // Creating thread without prog

        BatchThreadNoProg threadNoProg = new BatchThreadNoProg();
        // The method returns right after starting both threads. Results appear in listOfData
        // later, under strId followed by " 1" and " 2".
        threadNoProg.start();

        // Creating thread with prog
        class BatchThreadProg extends Thread {
            public void run() {
                try {
                    Log.getInstance().trace("Cuadro Resumen: Lanzado hilo num. 2..." + strId);

                    readDataProg(l_input, l_resource, l_req, listOfData, strId);
                    // Same completion flag as "NOPROG". Its key is not scoped to strId, so with
                    // the shared static table a second request can see it already set by the
                    // first.
                    listOfData.put("PROG", "1");

                    Log.getInstance().trace("Cuadro Resumen: Fin query hilo num. 2");

                    updateTypeRead(strId);
                } catch (CenBusinessRuleException e) {
                    listOfData.put("PROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorCEN", e);
                } catch (SQLException e) {
                    listOfData.put("PROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorSQL", e);
                } catch (GcqsQuerySystemException e) {
                    listOfData.put("PROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorGCQ", e);
                } catch (InvalidRequest e) {
                    listOfData.put("PROG", "1");
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorREQ", e);
                } catch (Exception ex) {
                    listOfData.put("PROG", "1");
                    Log.getInstance().error(ex.toString());
                    htErrores.put("error", ex);
                }
            }
        }
        // Creating thread with prog

        BatchThreadProg threadProg = new BatchThreadProg();
        threadProg.start();
    }

    /**
     * Read data from database to calculate Multi OTs - Exe OTs.
     * 
     * @param req
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param resourceBundle
     *            Oracle error resource file
     * @param str_Id
     *            ID time
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    public void obtainDataExe(final ICenmanEmQueryHoursCostOtsDataRequest req, final CenManEmInputParam input,
                    final ResourceBundle resourceBundle, final String str_Id) throws InvalidRequest, CenBusinessRuleException, SQLException,
                    GcqsQuerySystemException, Exception {
        final CenManEmInputParam l_input = input;
        final ICenmanEmQueryHoursCostOtsDataRequest l_req = req;
        final ResourceBundle l_resource = resourceBundle;
        final String strId = str_Id;

        // Creating thread for Multi OTs
        class BatchThreadExeMulti extends Thread {
            /**
             * This initial table is replaced by the constructor argument, so all four exe threads
             * write into the same table.
             */
            Hashtable _listAux = new Hashtable();

            public BatchThreadExeMulti(Hashtable listAux) {
                _listAux = listAux;
            }

            public void run() {
                try {
                    readDataExeMulti(l_input, l_resource, l_req, _listAux, strId);
                    // Counted only on success. With four exe threads, hashExeLoad reaches 4 for
                    // strId only if all of them succeed.
                    updateExeRead(strId);
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorCEN", e);
                } catch (SQLException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorSQL", e);
                } catch (GcqsQuerySystemException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorGCQ", e);
                } catch (InvalidRequest e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorREQ", e);
                } catch (Exception e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("error", e);
                }
            }
        }
        // Creating thread for Multi OTs

        // Creating thread for Cancel OTs
        class BatchThreadExeCancel extends Thread {
            Hashtable _listAux = new Hashtable();

            public BatchThreadExeCancel(Hashtable listAux) {
                _listAux = listAux;
            }

            public void run() {
                try {
                    readDataExeCancel(l_input, l_resource, l_req, _listAux, strId);
                    updateExeRead(strId);
                    // The count read here is discarded. The call cannot find a missing entry,
                    // because updateExeRead has just created it.
                    obtainExeRead(strId);
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorCEN", e);
                } catch (SQLException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorSQL", e);
                } catch (GcqsQuerySystemException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorGCQ", e);
                } catch (InvalidRequest e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorREQ", e);
                } catch (Exception e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("error", e);
                }
            }
        }
        // Creating thread for Cancel OTs

        // Creating thread for Close OTs
        class BatchThreadExeClose extends Thread {
            Hashtable _listAux = new Hashtable();

            public BatchThreadExeClose(Hashtable listAux) {
                _listAux = listAux;
            }

            public void run() {
                try {
                    readDataExeClose(l_input, l_resource, l_req, _listAux, strId);
                    updateExeRead(strId);
                    obtainExeRead(strId);
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorCEN", e);
                } catch (SQLException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorSQL", e);
                } catch (GcqsQuerySystemException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorGCQ", e);
                } catch (InvalidRequest e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorREQ", e);
                } catch (Exception e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("error", e);
                }
            }
        }
        // Creating thread for Close OTs

        // Creating 3 threads for execution in parallel process
        class LaunchProcess extends Thread {
            Hashtable _listAux = new Hashtable();

            public LaunchProcess(Hashtable listAux) {
                _listAux = listAux;
            }

            public void run() {
                try {
                    // Multi, cancel and close run concurrently with each other and with the alive
                    // thread started below. Their completion order is not fixed, so any of them
                    // may create a node entry first.
                    BatchThreadExeMulti _threadExeMulti = new BatchThreadExeMulti(_listAux);
                    _threadExeMulti.start();

                    BatchThreadExeCancel _threadExeCancel = new BatchThreadExeCancel(_listAux);
                    _threadExeCancel.start();

                    BatchThreadExeClose _threadExeClose = new BatchThreadExeClose(_listAux);
                    _threadExeClose.start();
                } catch (Exception ex) {
                    // Only failures in creating or starting the threads land here; errors inside
                    // the query threads are caught by those threads.
                    ex.printStackTrace();
                    Log.getInstance().error(ex.toString());
                    htErrores.put("error", ex);
                }
            }
        }

        // listOfData is read here, once, and handed to all three threads.
        LaunchProcess _launch = new LaunchProcess(listOfData);
        _launch.start();

        // Creating thread for Alive OTs
        class BatchThreadExeAlive extends Thread {
            Hashtable _listAux = new Hashtable();

            public BatchThreadExeAlive(Hashtable listAux) {
                _listAux = listAux;
            }

            public void run() {
                try {
                    readDataExeAlive(l_input, l_resource, l_req, _listAux, strId);
                    updateExeRead(strId);
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorCEN", e);
                } catch (SQLException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorSQL", e);
                } catch (GcqsQuerySystemException e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("errorGCQ", e);
                } catch (InvalidRequest e) {
                    // Unlike the other catches, an InvalidRequest here is only logged and never
                    // reaches htErrores.
                    Log.getInstance().error(e.toString());
                } catch (Exception e) {
                    Log.getInstance().error(e.toString());
                    htErrores.put("error", e);
                }
            }
        }
        BatchThreadExeAlive threadExeAlive = new BatchThreadExeAlive(listOfData);
        // Started after LaunchProcess but runs in parallel with it. As in obtainData, this method
        // returns before any data is read.
        threadExeAlive.start();
    }

    /**
     * Update number of queries (thread) in exe ots.
     * 
     * @param strId
     *            String time id
     */
    @SuppressWarnings("unchecked")
    final void updateExeRead(String strId) {
        // Per-strId counter: it starts at 1 on the first success and rises by one after that.
        // Nothing in this class removes entries, so the table keeps one entry per distinct strId.
        Integer nCont = (Integer) hashExeLoad.get(strId);
        if (nCont == null) {
            nCont = new Integer(1);
        } else {
            nCont = new Integer(nCont.intValue() + 1);
        }

        hashExeLoad.put(strId, nCont);
    }

    /**
     * Update number of queries (thread) in no prog - prog ots.
     * 
     * @param strId
     *            String time id
     */
    @SuppressWarnings("unchecked")
    private void updateTypeRead(String strId) {
        // Same per-strId counting as updateExeRead, for the two work threads; entries are never
        // removed in this class.
        Integer nCont = (Integer) hashTypeLoad.get(strId);
        if (nCont == null) {
            nCont = new Integer(1);
        } else {
            nCont = new Integer(nCont.intValue() + 1);
        } // end-if-else

        hashTypeLoad.put(strId, nCont);
    }

    /**
     * Obtain number of queries (thread) in no prog - prog ots.
     * 
     * @param strId
     *            String time id
     */
    private int obtainTypeRead(String strId) {
        Integer nCont = (Integer) hashTypeLoad.get(strId);
        // Throws NullPointerException when no work read has succeeded yet for strId, because there
        // is then no entry to unbox.
        return nCont.intValue();
    }

    /**
     * Obtain number of queries (thread) in exe ots.
     * 
     * @param strId
     *            String time id
     */
    @SuppressWarnings("unused")
    final int obtainExeRead(String strId) {
        Integer nCont = (Integer) hashExeLoad.get(strId);

        // Throws NullPointerException when no exe read has succeeded yet for strId.
        return nCont.intValue();
    }

    /**
     * Read data from database and calculate total OTs without PROGRAMMED,
     * number Alive OTs without PROGRAMMED, number Cancel OTs without
     * PROGRAMMED, number Close OTs without PROGRAMMED and structure of these
     * OTs.
     * 
     * @param resourceBundle
     *            Oracle error resource file
     * @param request
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    private void readDataNoProg(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request,
                    Hashtable listOfDataAux, String strId) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException,
                    InvalidRequest, Exception {
        Object[][] queryParams = null;
        List queryResult = null;

        // Taken before the try so that the finally below returns it to the same DB_PROFILE pool on
        // every path, including exceptions from the query.
        Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            // The width 17 is only an initial allocation. Each row is replaced next by an array of
            // its own length: 13, 17, 14 and 14.
            queryParams = new Object[4][17];
            // Row order must match the sub-queries of the named query. Their results come back in
            // the same order and are read by index in processResultTypeWork.
            queryParams[0] = obtainParamQueriesParts(input);
            queryParams[1] = obtainParamOther(input);
            queryParams[2] = obtainParamQueries(CenManShared.getManOtEstadoCanc(), input);
            // Apart from the query name, this is the only difference from readDataProg: the
            // closed-OT row uses the CerrNoProg parameter order instead of obtainParamQueries.
            queryParams[3] = obtainParamQueriesCerrNoProg(CenManShared.getManOtEstadoCerr(), input);

            queryResult = CenManVerifications.callQuerySystem(queryParams, _NODES_DATA_METHOD_NO_PROG, request, resourceBundle, l_conn);

            // A null result stores nothing, so no strId " 1" entry appears, even though the thread
            // still sets "NOPROG".
            if (queryResult != null) {
                processResultTypeWork(queryResult, false, listOfDataAux, strId);
            } // end-if-else
        } catch (SQLException e) {
            // Rethrown unchanged. CenBusinessRuleException and other exceptions also propagate,
            // after the finally has freed the connection.
            throw e;
        } catch (GcqsQuerySystemException e) {
            throw e;
        } catch (InvalidRequest e) {
            throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);

        } // end-try-catch-finally
    }

    /**
     * Read data from database and calculate total OTs with PROGRAMMED, number
     * Alive OTs with PROGRAMMED, number Cancel OTs with PROGRAMMED, number
     * Close OTs programmed and structure of these OTs.
     * 
     * @param resourceBundle
     *            Oracle error resource file
     * @param request
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    private void readDataProg(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request,
                    Hashtable listOfDataAux, String strId) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException,
                    InvalidRequest, Exception {
        Object[][] queryParams = null;
        List queryResult = null;

        Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            queryParams = new Object[4][17];
            queryParams[0] = obtainParamQueriesParts(input);
            queryParams[1] = obtainParamOther(input);
            queryParams[2] = obtainParamQueries(CenManShared.getManOtEstadoCanc(), input);
            // Closed OTs use the same parameter layout as cancelled ones here, unlike in the not
            // programmed query.
            queryParams[3] = obtainParamQueries(CenManShared.getManOtEstadoCerr(), input);

            queryResult = CenManVerifications.callQuerySystem(queryParams, _NODES_DATA_METHOD_PROG, request, resourceBundle, l_conn);

            if (queryResult != null) {
                processResultTypeWork(queryResult, true, listOfDataAux, strId);
            } // end-if-else
        } catch (SQLException e) {
            throw e;
        } catch (GcqsQuerySystemException e) {
            throw e;
        } catch (InvalidRequest e) {
            throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);

        } // end-try-catch-finally
    }

    /**
     * Read data from database and calculate total Multiservices of OTs in
     * execution.
     * 
     * @param resourceBundle
     *            Oracle error resource file
     * @param request
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    final void readDataExeMulti(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request,
                    Hashtable listOfDataAux, String strId) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException,
                    InvalidRequest, Exception {
        Object[][] queryParams = null;
        List queryResult = null;

        Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            // A single row of 22 values; the multi query binds several filters more than once, as
            // laid out in obtainParamServQueries.
            queryParams = new Object[1][22];
            queryParams[0] = obtainParamServQueries(input);

            Log.getInstance().trace("Cuadro Resumen: Lanzado hilo num. 3...");

            queryResult = CenManVerifications.callQuerySystem(queryParams, _NODES_DATA_METHOD_SERV_MULTI, request, resourceBundle, l_conn);

            Log.getInstance().trace("Cuadro Resumen: Fin query hilo num. 3");

            // Unlike readDataNoProg, a null result is passed on here; processResultTypeServ then
            // leaves the table unchanged.
            processResultTypeServ(queryResult, listOfDataAux, strId, _SERV_MULTI);

            Log.getInstance().trace("Cuadro Resumen: Terminado hilo num. 3");
        } catch (SQLException e) {
            // Logged here and again by the calling thread before it is stored in htErrores.
            Log.getInstance().error(e.toString());
            throw e;
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (InvalidRequest e) {
            Log.getInstance().error(e.toString());
            throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);

        } // end-try-catch-finally
    }

    /**
     * Read data from database and calculate total Alive Exe OTs.
     * 
     * @param resourceBundle
     *            Oracle error resource file
     * @param request
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    private void readDataExeAlive(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request,
                    Hashtable listOfDataAux, String strId) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException,
                    InvalidRequest, Exception {
        Object[][] queryParams = null;
        List queryResult = null;

        Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            // One row only, read back as result 0 in processResultTypeServ.
            queryParams = new Object[1][17];
            queryParams[0] = obtainParamOther(input);

            Log.getInstance().trace("Cuadro Resumen: Lanzado hilo num. 4...");

            queryResult = CenManVerifications.callQuerySystem(queryParams, _NODES_DATA_METHOD_SERV_ALIVE, request, resourceBundle, l_conn);

            Log.getInstance().trace("Cuadro Resumen: Fin query hilo num. 4");

            processResultTypeServ(queryResult, listOfDataAux, strId, _SERV_ALIVE);

            Log.getInstance().trace("Cuadro Resumen: Terminado hilo num. 4");
        } catch (SQLException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (InvalidRequest e) {
            Log.getInstance().error(e.toString());
            throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);

        } // end-try-catch-finally
    }

    /**
     * Read data from database and calculate total Cancel Exe OTs.
     * 
     * @param resourceBundle
     *            Oracle error resource file
     * @param request
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    final void readDataExeCancel(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request,
                    Hashtable listOfDataAux, String strId) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException,
                    InvalidRequest, Exception {
        Object[][] queryParams = null;
        List queryResult = null;

        Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            // One row only, with the cancelled state code taken from CenManShared.
            queryParams = new Object[1][14];
            queryParams[0] = obtainParamQueries(CenManShared.getManOtEstadoCanc(), input);

            Log.getInstance().trace("Cuadro Resumen: Lanzado hilo num. 5...");

            queryResult = CenManVerifications.callQuerySystem(queryParams, _NODES_DATA_METHOD_SERV_CANCEL, request, resourceBundle, l_conn);

            Log.getInstance().trace("Cuadro Resumen: Fin query hilo num. 5");

            processResultTypeServ(queryResult, listOfDataAux, strId, _SERV_CANCEL);

            Log.getInstance().trace("Cuadro Resumen: Terminado hilo num. 5");
        } catch (SQLException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (InvalidRequest e) {
            Log.getInstance().error(e.toString());
            throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);

        } // end-try-catch-finally
    }

    /**
     * Read data from database and calculate total Close Exe OTs.
     * 
     * @param resourceBundle
     *            Oracle error resource file
     * @param request
     *            HttpRequest
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception InvalidRequest
     *                When the request object has no setConnection method though
     *                it should.
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception SQLException
     *                Error in SQL select sentence
     * @exception GcqsQuerySystemException
     *                GcqsQuerySystemException thrown by GCQS
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    final void readDataExeClose(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request,
                    Hashtable listOfDataAux, String strId) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException,
                    InvalidRequest, Exception {
        Object[][] queryParams = null;
        List queryResult = null;

        Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try {
            // One row only, with the closed state code taken from CenManShared.
            queryParams = new Object[1][14];
            queryParams[0] = obtainParamQueries(CenManShared.getManOtEstadoCerr(), input);

            Log.getInstance().trace("Cuadro Resumen: Lanzado hilo num. 6...");

            queryResult = CenManVerifications.callQuerySystem(queryParams, _NODES_DATA_METHOD_SERV_CLOSE, request, resourceBundle, l_conn);

            Log.getInstance().trace("Cuadro Resumen: Fin query hilo num. 6");

            processResultTypeServ(queryResult, listOfDataAux, strId, _SERV_CLOSE);

            Log.getInstance().trace("Cuadro Resumen: Terminado hilo num. 6");
        } catch (SQLException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error(e.toString());
            throw e;
        } catch (InvalidRequest e) {
            Log.getInstance().error(e.toString());
            throw e;
        } finally {
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);

        } // end-try-catch-finally
    }

    /**
     * Add params to dynamic query statment.
     * 
     * @param strCodEstado
     *            String estate OT
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @return Object[] array object
     */
    private Object[] obtainParamQueries(String strCodEstado, CenManEmInputParam input) throws CenBusinessRuleException {
        Object[] queryParams = null;

        // Positions bind in this order to the placeholders of the named queries. This layout
        // serves the cancel and close rows of both work readers and the exe cancel and close
        // readers, so reordering affects all of them.
        queryParams = new Object[14];
        // Numeric ids and filters are boxed as Long; codes and dates go through exactly as input
        // returns them.
        queryParams[0] = new Long(input.getIdElem());
        queryParams[1] = strCodEstado;
        queryParams[2] = input.getEndDate();
        queryParams[3] = input.getBeginDate();
        queryParams[4] = input.getCodService();
        queryParams[5] = new Long(input.getFilterService());
        queryParams[6] = new Long(input.getIdProyect());
        queryParams[7] = new Long(input.getFilterProyect());
        queryParams[8] = new Long(input.getIdContratista());
        queryParams[9] = new Long(input.getFilterContratista());
        queryParams[10] = new Long(input.getIdContrato());
        queryParams[11] = new Long(input.getFilterContrato());
        queryParams[12] = new Long(input.getIdRevision());
        queryParams[13] = new Long(input.getFilterRevision());

        return queryParams;
    }

    /**
     * Add params to dynamic query statment.
     * 
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @return Object[] array object
     */
    private Object[] obtainParamQueriesParts(CenManEmInputParam input) throws CenBusinessRuleException {
        Object[] queryParams = null;

        // Holds the same values as obtainParamQueries without the state code, but with the dates
        // moved to the end. The two layouts are not interchangeable.
        queryParams = new Object[13];
        queryParams[0] = new Long(input.getIdElem());
        queryParams[1] = input.getCodService();
        queryParams[2] = new Long(input.getFilterService());
        queryParams[3] = new Long(input.getIdProyect());
        queryParams[4] = new Long(input.getFilterProyect());
        queryParams[5] = new Long(input.getIdContratista());
        queryParams[6] = new Long(input.getFilterContratista());
        queryParams[7] = new Long(input.getIdContrato());
        queryParams[8] = new Long(input.getFilterContrato());
        queryParams[9] = new Long(input.getIdRevision());
        queryParams[10] = new Long(input.getFilterRevision());
        queryParams[11] = input.getEndDate();
        queryParams[12] = input.getBeginDate();

        return queryParams;
    }

    /**
     * Add params to dynamic query statment.
     * 
     * @param strCodEstado
     *            String estate OT
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @return Object[] array object
     */
    private Object[] obtainParamQueriesCerrNoProg(String strCodEstado, CenManEmInputParam input) throws CenBusinessRuleException {
        Object[] queryParams = null;

        // Holds the same 14 values as obtainParamQueries, but the state code and dates come first
        // and the element id sits at position 7.
        queryParams = new Object[14];
        queryParams[0] = strCodEstado;
        queryParams[1] = input.getEndDate();
        queryParams[2] = input.getBeginDate();
        queryParams[3] = input.getCodService();
        queryParams[4] = new Long(input.getFilterService());
        queryParams[5] = new Long(input.getIdProyect());
        queryParams[6] = new Long(input.getFilterProyect());
        queryParams[7] = new Long(input.getIdElem());
        queryParams[8] = new Long(input.getIdContratista());
        queryParams[9] = new Long(input.getFilterContratista());
        queryParams[10] = new Long(input.getIdContrato());
        queryParams[11] = new Long(input.getFilterContrato());
        queryParams[12] = new Long(input.getIdRevision());
        queryParams[13] = new Long(input.getFilterRevision());

        return queryParams;
    }

    /**
     * Add params to dynamic query statment.
     * 
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @return Object[] array object
     */
    private Object[] obtainParamServQueries(CenManEmInputParam input) throws CenBusinessRuleException {
        Object[] queryParams = null;

        // Several filters repeat because the query binds them in more than one place. The element
        // id is at 7 and 13; the service code and service filter are at 0/1, 8/9 and 20/21.
        queryParams = new Object[22];
        queryParams[0] = input.getCodService();
        queryParams[1] = new Long(input.getFilterService());
        queryParams[2] = new Long(input.getIdProyect());
        queryParams[3] = new Long(input.getFilterProyect());
        queryParams[4] = new Long(input.getFilterContratista());
        queryParams[5] = input.getEndDate();
        queryParams[6] = input.getBeginDate();
        queryParams[7] = new Long(input.getIdElem());
        queryParams[8] = input.getCodService();
        queryParams[9] = new Long(input.getFilterService());
        queryParams[10] = new Long(input.getIdProyect());
        queryParams[11] = new Long(input.getFilterProyect());
        queryParams[12] = new Long(input.getIdContratista());
        queryParams[13] = new Long(input.getIdElem());
        queryParams[14] = new Long(input.getIdContrato());
        queryParams[15] = new Long(input.getFilterContrato());
        queryParams[16] = new Long(input.getIdRevision());
        queryParams[17] = new Long(input.getFilterRevision());
        queryParams[18] = input.getEndDate();
        queryParams[19] = input.getBeginDate();
        queryParams[20] = input.getCodService();
        queryParams[21] = new Long(input.getFilterService());

        return queryParams;
    }

    /**
     * Add params to dynamic query statment.
     * 
     * @param input
     *            CenManEmInputParam object containing the filter data from
     *            "session" ignoring caches and form entry.
     * @return Object[] array object
     */
    private Object[] obtainParamOther(CenManEmInputParam input) throws CenBusinessRuleException {
        Object[] queryParams = null;

        // Begin and end dates appear twice in opposite order: begin, end at 1 and 2, then end,
        // begin at 9 and 10. The closed and cancelled state codes come from CenManShared, not from
        // input.
        queryParams = new Object[17];
        queryParams[0] = new Long(input.getIdElem());
        queryParams[1] = input.getBeginDate();
        queryParams[2] = input.getEndDate();
        queryParams[3] = input.getCodService();
        queryParams[4] = new Long(input.getFilterService());
        queryParams[5] = new Long(input.getIdProyect());
        queryParams[6] = new Long(input.getFilterProyect());
        queryParams[7] = CenManShared.getManOtEstadoCerr();
        queryParams[8] = CenManShared.getManOtEstadoCanc();
        queryParams[9] = input.getEndDate();
        queryParams[10] = input.getBeginDate();
        queryParams[11] = new Long(input.getIdContratista());
        queryParams[12] = new Long(input.getFilterContratista());
        queryParams[13] = new Long(input.getIdContrato());
        queryParams[14] = new Long(input.getFilterContrato());
        queryParams[15] = new Long(input.getIdRevision());
        queryParams[16] = new Long(input.getFilterRevision());

        return queryParams;
    }

    /**
     * Process records obtained by queries and calculate data structure.
     * 
     * @param queryResult
     *            List object of multiple return
     * @param booProg
     *            true is programmed, false if not programmed
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    private void processResultTypeWork(List queryResult, boolean booProg, Hashtable listOfDataAux, String strId) throws CenBusinessRuleException,
                    Exception {
        List queryNumberOne = null;
        List queryNumberTwo = null;
        List queryNumberThree = null;
        List queryNumberFour = null;
        // A fresh table on every call, so programmed and not programmed nodes never share entries.
        Hashtable listAux = new Hashtable(_INITIAL_SIZE);

        if (queryResult != null) {
            // Expects at least four result lists; with fewer, get throws
            // IndexOutOfBoundsException.
            queryNumberOne = (List) queryResult.get(0);
            queryNumberTwo = (List) queryResult.get(1);
            queryNumberThree = (List) queryResult.get(2);
            queryNumberFour = (List) queryResult.get(3);

            if (queryNumberOne != null) {
                // Query one must be applied first. It creates the nodes with hours and costs;
                // queries two to four then add counts to matching nodes or create count-only ones.
                listAux = processQueryOne(listAux, queryNumberOne);
            } // end-if-else

            if (queryNumberTwo != null) {
                listAux = processQueryTwo(listAux, queryNumberTwo);
            } // end-if-else

            if (queryNumberThree != null) {
                listAux = processQueryThree(listAux, queryNumberThree);
            } // end-if-else

            if (queryNumberFour != null) {
                listAux = processQueryFour(listAux, queryNumberFour);
            }
        } // end-if-else

        // Stored under strId, a space and the key number, e.g. strId "T1" gives "T1 2" for
        // programmed and "T1 1" for not programmed. An empty table is stored if queryResult is
        // null.
        if (booProg) {
            listOfDataAux.put(strId + " " + _KEY_PROG_WORK_DATA, listAux);
        } else {
            listOfDataAux.put(strId + " " + _KEY_NO_PROG_WORK_DATA, listAux);
        } // end-if-else
    }

    /**
     * Process records obtained by queries and calculate data structure.
     * 
     * @param queryResult
     *            List object of multiple return
     * @param listOfDataAux
     *            Hastable to fill data
     * @param strId
     *            String time ID
     * @param nType
     *            int query type: 5 multi, 6 alive, 7 cancel, 8 close
     * @exception CenBusinessRuleException
     *                Validation of data failed
     * @exception Exception
     *                Exception
     */
    @SuppressWarnings("unchecked")
    private void processResultTypeServ(List queryResult, Hashtable listOfDataAux, String strId, int nType) throws CenBusinessRuleException,
                    Exception {
        List queryNumber = null;

        if (queryResult != null) {
            queryNumber = (List) queryResult.get(0);

            // nType must be one of the _SERV_* values 5 to 8; any other value leaves the table
            // unchanged.
            synchronized (listOfDataAux) {
            switch (nType) {
            case 5:
                if (queryNumber != null) {
                    // The assignment only rebinds the parameter. The processor changes
                    // listOfDataAux in place, and that is what callers see.
                    listOfDataAux = processQueryOneServ(listOfDataAux, queryNumber, strId);
                }
                ;
                break;
            case 6:
                if (queryNumber != null) {
                    listOfDataAux = processQueryTwoServ(listOfDataAux, queryNumber, strId);
                }
                ;
                break;
            case 7:
                if (queryNumber != null) {
                    listOfDataAux = processQueryThreeServ(listOfDataAux, queryNumber, strId);
                }
                ;
                break;
            case 8:
                if (queryNumber != null) {
                    listOfDataAux = processQueryFourServ(listOfDataAux, queryNumber, strId);
                }
                ;
                break;
            }
            } // end-synchronized
        } // end-if-else
    }

    /**
     * Calculate total hours and costs OTs.
     * 
     * @param listOfNodes
     *            Hashtable of data information structure
     * @param queryNumberOne
     *            List of data to get obtained information from database
     *            depending of query one
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryOne(Hashtable listOfNodes, List queryNumberOne) throws CenBusinessRuleException, Exception {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberOne.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();
            info = new CenManEmInfoHoursCostsAndOts();
            // A null code becomes the text "null" and is used as a node key like any other code.
            info.setCodFuncional(record[0] + "");
            info.setDesFuncional(record[1] + "");

            // Values are parsed through their string form, so a null column throws
            // NumberFormatException and aborts the whole read.
            info.setOwnHours(new Double(record[2] + ""));
            info.setAnotherHours(new Double(record[3] + ""));
            // Total hours is own plus other, e.g. 3.5 and 1.5 give 5.0; column 4 is not read.
            info.setTotalHours(new Double(info.getOwnHours().doubleValue() + info.getAnotherHours().doubleValue()));

            info.setOwnCosts(new Double(record[5] + ""));
            info.setAnotherCosts(new Double(record[6] + ""));

            info.setOwnMaterials(new Double(record[7] + ""));
            info.setAnotherMaterials(new Double(record[8] + ""));
            info.setOtherCosts(new Double(record[9] + ""));
            info.setOtherCostsAnother(new Double(record[10] + ""));

            // A repeated code replaces the earlier node, together with every value the earlier row
            // set.
            listOfNodes.put(info.getCodFuncional(), info);
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total Alive OTs.
     * 
     * @param listOfNodes
     *            Hashtable of nodes information structure
     * @param queryNumberTwo
     *            List of data to get obtained information from database
     *            depending of query two
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryTwo(Hashtable listOfNodes, List queryNumberTwo) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberTwo.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            String strValue = record[0] + "";
            if (listOfNodes.containsKey(strValue)) {
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);
                // Replaces the alive count but adds it to the running total. Once all three count
                // queries have run, totalOts has grown by alive + cancelled + closed, e.g. 4 + 2 +
                // 3 = 9 added to the entry's starting total. A code repeated within one query is
                // added to the total twice.
                info.setAliveOts(new Long(record[2] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getAliveOts().longValue()));
            } else {
                // Codes absent from query one get a node with counts only; hours and costs keep
                // whatever defaults CenManEmInfoHoursCostsAndOts gives them.
                info = new CenManEmInfoHoursCostsAndOts();
                info.setCodFuncional(record[0] + "");
                info.setDesFuncional(record[1] + "");

                info.setAliveOts(new Long(record[2] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getAliveOts().longValue()));

                listOfNodes.put(info.getCodFuncional(), info);
            } // end-if-else
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total Cancel OTs.
     * 
     * @param listOfNodes
     *            Hashtable containing nodes information
     * @param queryNumberThree
     *            List containing data to get obtained information from database
     *            depending of query three
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryThree(Hashtable listOfNodes, List queryNumberThree) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberThree.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            String strValue = record[0] + "";
            if (listOfNodes.containsKey(strValue)) {
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);
                // Same accumulation as in processQueryTwo, for the cancelled count.
                info.setCancelOts(new Long(record[2] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCancelOts().longValue()));
            } else {
                info = new CenManEmInfoHoursCostsAndOts();
                info.setCodFuncional(record[0] + "");
                info.setDesFuncional(record[1] + "");

                info.setCancelOts(new Long(record[2] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCancelOts().longValue()));

                listOfNodes.put(info.getCodFuncional(), info);
            } // end-if-else
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total Close OTs.
     * 
     * @param listOfNodes
     *            Hashtable containing nodes information
     * @param queryNumberFour
     *            List of data to get obtained information from database
     *            depending of query four
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryFour(Hashtable listOfNodes, List queryNumberFour) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberFour.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            String strValue = record[0] + "";
            if (listOfNodes.containsKey(strValue)) {
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);
                // Same accumulation as in processQueryTwo, for the closed count.
                info.setCloseOts(new Long(record[2] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCloseOts().longValue()));
            } else {
                info = new CenManEmInfoHoursCostsAndOts();
                info.setCodFuncional(record[0] + "");
                info.setDesFuncional(record[1] + "");

                info.setCloseOts(new Long(record[2] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCloseOts().longValue()));

                listOfNodes.put(info.getCodFuncional(), info);
            } // end-if-else
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total hours and costs OTs.
     * 
     * @param listOfNodes
     *            Hashtable of data information structure
     * @param queryNumberOne
     *            List of data to get obtained information from database
     *            depending of query one
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryOneServ(Hashtable listOfNodes, List queryNumberOne, String strId) throws CenBusinessRuleException, Exception {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;
        // Fallback order numbers for existing entries without one start at 100 on every call and
        // rise by one, e.g. 100, 101, 102. New entries without an order number get 999 instead.
        int iContador = 100;

        iterator = queryNumberOne.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            // Multi rows carry service class in column 0, order number in 1 and code in 2, so the
            // key uses column 2. The count processors use column 1, and the resulting keys must be
            // identical for the threads to merge into one entry.
            String strValue = strId + " EXE " + (record[2] + "");
            if (listOfNodes.containsKey(strValue)) {
                // An existing entry was created by whichever of the alive, cancel or close threads
                // ran first. Its counts, class and description are kept; only hours, costs and
                // order number are set here.
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);

                info.setOwnHours(new Double(record[4] + ""));
                info.setAnotherHours(new Double(record[5] + ""));

                if (record[1] != null) {
                    info.setNumOrden(new Integer(record[1] + ""));
                } else {
                    info.setNumOrden(iContador);
                    iContador++;
                } // end-if-else

                // Column 6 is not read; total hours is column 4 plus column 5, e.g. 2.0 and 0.5
                // give 2.5.
                info.setTotalHours(new Double(info.getOwnHours().doubleValue() + info.getAnotherHours().doubleValue()));

                info.setOwnCosts(new Double(record[7] + ""));
                info.setAnotherCosts(new Double(record[8] + ""));

                info.setOwnMaterials(new Double(record[9] + ""));
                info.setAnotherMaterials(new Double(record[10] + ""));
                info.setOtherCosts(new Double(record[11] + ""));
                info.setOtherCostsAnother(new Double(record[12] + ""));
            } else {
                info = new CenManEmInfoHoursCostsAndOts();
                info.setClaseServ(record[0] + "");

                if (record[1] == null) {
                    info.setNumOrden(new Integer(999));
                } else {
                    info.setNumOrden(new Integer(record[1] + ""));
                } // end-if-else

                info.setCodFuncional(record[2] + "");
                info.setDesFuncional(record[3] + "");

                info.setOwnHours(new Double(record[4] + ""));
                info.setAnotherHours(new Double(record[5] + ""));
                info.setTotalHours(new Double(info.getOwnHours().doubleValue() + info.getAnotherHours().doubleValue()));

                info.setOwnCosts(new Double(record[7] + ""));
                info.setAnotherCosts(new Double(record[8] + ""));

                info.setOwnMaterials(new Double(record[9] + ""));
                info.setAnotherMaterials(new Double(record[10] + ""));
                info.setOtherCosts(new Double(record[11] + ""));
                info.setOtherCostsAnother(new Double(record[12] + ""));
            } // end-if-else

            // Runs for both branches; for an existing entry it stores the same object again under
            // the same key.
            listOfNodes.put(strId + " EXE " + info.getCodFuncional(), info);
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total Alive Exec OTs.
     * 
     * @param listOfNodes
     *            Hashtable of nodes information structure
     * @param queryNumberTwo
     *            List of data to get obtained information from database
     *            depending of query two
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryTwoServ(Hashtable listOfNodes, List queryNumberTwo, String strId) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberTwo.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            // Columns are 0 service class, 1 code, 2 description, 3 count. The key must match the
            // one built in processQueryOneServ so both threads reach the same entry.
            String strValue = strId + " EXE " + (record[1] + "");
            if (listOfNodes.containsKey(strValue)) {
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);

                // Replaces the alive count and adds it to totalOts, so totalOts sums the alive,
                // cancelled and closed counts once all exe threads have finished.
                info.setAliveOts(new Long(record[3] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getAliveOts().longValue()));
            } else {
                info = new CenManEmInfoHoursCostsAndOts();
                info.setClaseServ(record[0] + "");
                info.setCodFuncional(record[1] + "");
                info.setDesFuncional(record[2] + "");

                info.setAliveOts(new Long(record[3] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getAliveOts().longValue()));

                listOfNodes.put(strId + " EXE " + info.getCodFuncional(), info);
            } // end-if-else
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total Cancel Exe OTs.
     * 
     * @param listOfNodes
     *            Hashtable containing nodes information
     * @param queryNumberThree
     *            List containing data to get obtained information from database
     *            depending of query three
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryThreeServ(Hashtable listOfNodes, List queryNumberThree, String strId) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberThree.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            String strValue = strId + " EXE " + (record[1] + "");
            if (listOfNodes.containsKey(strValue)) {
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);

                // Same accumulation as in processQueryTwoServ, for the cancelled count.
                info.setCancelOts(new Long(record[3] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCancelOts().longValue()));
            } else {
                info = new CenManEmInfoHoursCostsAndOts();
                info.setClaseServ(record[0] + "");
                info.setCodFuncional(record[1] + "");
                info.setDesFuncional(record[2] + "");

                info.setCancelOts(new Long(record[3] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCancelOts().longValue()));

                listOfNodes.put(strId + " EXE " + info.getCodFuncional(), info);
            } // end-if-else
        } // end-while

        return listOfNodes;
    }

    /**
     * Calculate total Close Exec OTs.
     * 
     * @param listOfNodes
     *            Hashtable containing nodes information
     * @param queryNumberFour
     *            List of data to get obtained information from database
     *            depending of query four
     * @return Hashtable data information nodes structure
     * @exception CenBusinessRuleException
     *                Validation of data failed
     */
    @SuppressWarnings("unchecked")
    private static Hashtable processQueryFourServ(Hashtable listOfNodes, List queryNumberFour, String strId) throws CenBusinessRuleException {
        Iterator iterator = null;
        Object[] record = null;
        CenManEmInfoHoursCostsAndOts info = null;

        iterator = queryNumberFour.iterator();
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();

            String strValue = strId + " EXE " + (record[1] + "");
            if (listOfNodes.containsKey(strValue)) {
                info = (CenManEmInfoHoursCostsAndOts) listOfNodes.get(strValue);
                // Same accumulation as in processQueryTwoServ, for the closed count.
                info.setCloseOts(new Long(record[3] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCloseOts().longValue()));
            } else {
                info = new CenManEmInfoHoursCostsAndOts();
                info.setClaseServ(record[0] + "");
                info.setCodFuncional(record[1] + "");
                info.setDesFuncional(record[2] + "");

                info.setCloseOts(new Long(record[3] + ""));
                info.setTotalOts(new Long(info.getTotalOts().longValue() + info.getCloseOts().longValue()));

                listOfNodes.put(strId + " EXE " + info.getCodFuncional(), info);
            } // end-if-else
        } // end-while

        return listOfNodes;
    }

    /**
     * Get hashtable of number of queries in process for execution services.
     * 
     * @return Hashtable number of queries
     */
    public Hashtable getHashExeLoad() {
        // The live static table; look up strId to see how many exe queries have succeeded so far,
        // at most 4.
        return hashExeLoad;
    }

    /**
     * Get hashtable of number of queries in process for no programmed-
     * programmed services.
     * 
     * @return Hashtable number of queries
     */
    public Hashtable getHashTypeLoad() {
        // The live static table; look up strId to see how many work queries have succeeded so far,
        // at most 2.
        return hashTypeLoad;
    }

    /**
     * Get all information by services in execution.
     * 
     * @return Hashtable information of all services filtered
     */
    public Hashtable getHashListOfData() {
        // Returns this instance's table itself; the worker threads may still be writing to it
        // after it is returned.
        return listOfData;
    }

    /**
     * Get all information by services in execution for a specific ID.
     * 
     * @param hashFrom
     *            Hashtable data of services in execution
     * @param hashTo
     *            Hashtable data to fill with information of services in
     *            execution
     * @param strId
     *            String time id
     */
    @SuppressWarnings("unchecked")
    public void obtainListExeService(Hashtable hashFrom, Hashtable hashTo, String strId) {
        // Entries are moved, not copied. Each match goes into hashTo and is removed from hashFrom,
        // so a second call for the same strId finds nothing.
        String strFind = strId + " EXE ";
        CenManEmInfoHoursCostsAndOts info = null;

        for (Enumeration e = hashFrom.keys(); e.hasMoreElements();) {
            String strElement = (String) e.nextElement();

            // lastIndexOf only tests that the marker occurs somewhere in the key. The substring
            // then drops as many leading characters as the marker has, which strips the prefix for
            // keys built as strId + " EXE " + code, e.g. "T1 EXE A01" becomes "A01".
            if (strElement.lastIndexOf(strFind) != -1) {
                info = (CenManEmInfoHoursCostsAndOts) hashFrom.get(strElement);
                hashTo.put(strElement.substring(strFind.length()), info);
                hashFrom.remove(strElement);
            } // end-if-else
        } // end-for

        if (hashTo == null) {
            hashTo = new Hashtable(_INITIAL_SIZE);
        } // end-if-else
    }

    /**
     * Get errors hashtable object filled in thread when the procedure executed
     * in parallel process async.
     * 
     * @return Hashtable containing info error
     */
    public Hashtable getErrores() {
        // The live static table, filled asynchronously by the worker threads and shared by all
        // requests.
        return htErrores;
    }

    private static final int _INITIAL_SIZE = 10;
    /**
     * Set by the constructors for each instance; the worker threads add to it.
     */
    private Hashtable listOfData;
    /**
     * Static, so counts are shared by all instances and requests and are kept apart only by strId.
     */
    private static Hashtable hashExeLoad = new Hashtable(_INITIAL_SIZE);
    private static Hashtable hashTypeLoad = new Hashtable(_INITIAL_SIZE);
    /**
     * Pool profile name; getConnection and freeConnection must use the same value.
     */
    private static final String DB_PROFILE = "dbcenman";

    /**
     * Matched as the literal cases 5 to 8 in processResultTypeServ. Changing a value here without
     * changing the switch stops that result from being processed.
     */
    private static final int _SERV_MULTI = 5;
    private static final int _SERV_ALIVE = 6;
    private static final int _SERV_CANCEL = 7;
    private static final int _SERV_CLOSE = 8;

    // ad. Report Oracle Query Number
    private static final String _NODES_DATA_METHOD_NO_PROG = "CENMAN_EM_PrintingMultipleReportNoProg_Query";
    private static final String _NODES_DATA_METHOD_PROG = "CENMAN_EM_PrintingMultipleReportProg_Query";
    // ad. Report Oracle Query Number

    // Execution Oracle Query Number
    private static final String _NODES_DATA_METHOD_SERV_ALIVE = "CENMAN_EM_PrintDataAliveOtService_Query";
    private static final String _NODES_DATA_METHOD_SERV_MULTI = "CENMAN_EM_PrintMultiDataService_Query";
    private static final String _NODES_DATA_METHOD_SERV_CANCEL = "CENMAN_EM_PrintDataCancelOtService_Query";
    private static final String _NODES_DATA_METHOD_SERV_CLOSE = "CENMAN_EM_PrintDataClosedOtService_Query";
    // Execution Oracle Query Number

    private static final int _KEY_SYSTEM_DATA = 0;
    /**
     * Appended to strId after a space to form the keys of the work tables in listOfData.
     */
    private static final int _KEY_NO_PROG_WORK_DATA = 1;
    private static final int _KEY_PROG_WORK_DATA = 2;
    private static final int _KEY_EXE_SERVICE_DATA = 3;
    private static final int _INPUT = 0;

    /**
     * Static and package-visible, so it is shared by all instances and requests; nothing in this
     * class clears it.
     */
    static Hashtable htErrores = new Hashtable(_INITIAL_SIZE);
};
