/*
 * Fans one acquisition request out into parallel work items, one per entry of the requested list,
 * and collects their results. The constructor builds one CenBdiDataAcquisitionThread per entry,
 * each given its own partial-result list, its index and this launcher. run then schedules them on
 * a work manager, optionally pausing between batches, and polls until all finish or the launcher
 * is interrupted. getObtainedMeasureReadings afterwards merges the partial lists in index order
 * and gathers each item's exception data. setPeriods must be called before run, because the
 * throttling check reads the period list.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkItem;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

class CenBdiDataAcquisitionLauncher implements IWork {

	/**
	 * Shared by all launchers and advanced only inside the synchronized generateAcqId, wrapping
	 * after 999999.
	 */
	private static long lAcqIdSequence = 0;

	private String _szAcqId = "";

	private CenBdiDataAcquisitionThread[] _lstDataRunnables = null;

	private CenRqHeaderData _stHeader = null;
	private ResourceBundle _errorBundle = null;

	private int _iNumThreads = 0;

	/**
	 * Slot i is the list handed to runnable i, so index order here fixes the order of the merged
	 * result.
	 */
	private ArrayList[] _lstPartialResults = null;

	private ArrayList _lstRequested = null;

	private ArrayList lstPeriods = null;

	/**
	 * Set per slot by endThread; allThreadsDead and interruptChild read it to tell finished items
	 * from running ones.
	 */
	private boolean[] _bThreadDead = null;
	private boolean[] _bAllDead = null;

	/**
	 * Once true it cannot be cleared through setInterrupted; it stops both the launch loop and the
	 * wait loop.
	 */
	private boolean _bInterrupted = false;

	private boolean bRunned = false;

	private CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();

	public CenBdiDataAcquisitionLauncher(CenRqHeaderData stHeader, ArrayList lstRequestedReadings, ResourceBundle errorBundle) {
		initializeObject(stHeader, lstRequestedReadings, errorBundle);
	}

	public void run() {
		bRunned = true;
		Log logInstance = null;
		logInstance = Log.getInstance();

		logInstance.trace(getAcqId() + "[" + new Timestamp(System.currentTimeMillis()) + "]: Inicio del Thread Launcher");

		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = null;
		Collection waitedWorks = new ArrayList(_iNumThreads);
		boolean bSleep = false;
		int[] iSleepParams = null;
		int iSleepTime = 0;
		int iSleepThreadsCount = 0;
		int iThread = 0;
		try {
			workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerMedicionesAdquisicion());
			iSleepParams = getSleepParams();
			iSleepTime = iSleepParams[0];
			iSleepThreadsCount = iSleepParams[1];
			// Throttling is active only when both the pause and the batch size are positive;
			// getSleepParams returns zeros otherwise.
			bSleep = iSleepTime > 0 && iSleepThreadsCount > 0;

			// Stops scheduling as soon as an interruption is seen, so the remaining items are
			// never submitted.
			for (iThread = 0; iThread < _iNumThreads && !isInterrupted(); iThread++) {
				try {
					IWorkItem submittedWorkItems = workManager.schedule(_lstDataRunnables[iThread]);
					waitedWorks.add(submittedWorkItems);
				}
				catch (WorkException e) {
					// A failed schedule marks that item interrupted and records a wrapped error on
					// it, so the failure surfaces through getObtainedMeasureReadings while the
					// loop goes on with the next item.
					if (_lstDataRunnables[iThread] != null) {
						_lstDataRunnables[iThread].setInterrupted(true);
					}
					CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al lanzar hilo de adquisici\u00f3n", e), true);

					_lstDataRunnables[iThread].setExceptionAndData(
						Exception_helper.convertToCenBusinessRuleException(
							e,
							-100,
							"ErrorWhileExecutingMethod",
							((CenOpeResourceBundle) (Object) _errorBundle).getString("ErrorWhileExecutingMethod")));
				}

				// Pause after every batch of launched threads when throttling is configured
				if (bSleep && (iThread + 1) % iSleepThreadsCount == 0) {
					// Example: with a batch size of 3 and 7 items, the pause follows the 3rd and
					// 6th launch (iThread 2 and 5), not the 7th.
					Log.getInstance().detail(_szAcqId + "Sleeping " + iSleepTime + " ms ...");
					try {
						Thread.sleep(iSleepTime);
					} catch (InterruptedException e) {
						// An interrupted sleep becomes a launcher interruption, which ends the
						// launch loop.
						setInterrupted(true);
					}
				}
			}
		}
		catch (CenBusinessRuleException e) {
			// Raised when the configured work manager cannot be obtained, in which case no items
			// are scheduled.
			CenBdiLogMonitor.paramError("Error de parametrizaci\u00f3n del workmanager de adquisici\u00f3n: BDI_WORKMANAGER_MEDICIONES_ADQUISICION", true);
		}

		// Logged only when every item was launched, because an early stop leaves iThread below
		// _iNumThreads.
		if (iThread > 0 && iThread == _iNumThreads) {
			logInstance.trace(getAcqId() + "[" + new Timestamp(System.currentTimeMillis()) + "]: Threads hijos lanzados: " + iThread);
		}

		boolean bwaitedWorks = false;
		try {
			// Waits in 500 ms slices so that an interruption set from another thread is noticed
			// between slices.
			while (!bwaitedWorks && !isInterrupted()) {
				bwaitedWorks = workManager.waitForAll(waitedWorks, 500);
			}
		} catch (InterruptedException e) {
			setInterrupted(true);
		}

		if (isInterrupted()) {
			logInstance.trace(getAcqId() + "[" + new Timestamp(System.currentTimeMillis()) + "]: Thread Launcher Interrumpido. All children dead:" + allThreadsDead());
			// Passes the interruption on to every item not yet marked dead.
			interruptChild();
		}

		logInstance.trace(getAcqId() + "[" + new Timestamp(System.currentTimeMillis()) + "]: Saliendo del Thread Launcher");
	}

	private void interruptChild() {
		for (int iThreadIndex = 0; iThreadIndex < _iNumThreads; iThreadIndex++) {
			if (_lstDataRunnables[iThreadIndex] != null && !_bThreadDead[iThreadIndex]) {
				_lstDataRunnables[iThreadIndex].setInterrupted(true);
			}
		}
	}

	/**
	 * Interrupts unfinished items first. Then, for each index in order, it appends that item's
	 * exception data to exceptions, one entry per item, and its partial readings to the result;
	 * exceptions must be non-null.
	 */
	public ArrayList getObtainedMeasureReadings(ArrayList exceptions) {
		ArrayList lstResult = null;
		lstResult = new ArrayList();

		interruptChild();

		for (int iThread = 0; iThread < _iNumThreads; iThread++) {
			exceptions.add(_lstDataRunnables[iThread].getExceptionAndData());
			lstResult.addAll(_lstPartialResults[iThread]);

			Log log = Log.getInstance();
			log.trace(
				getAcqId()
				+ "["
				+ new Timestamp(System.currentTimeMillis())
				+ "]: Thread results: "
				+ _lstDataRunnables[iThread].toString());

		}
		return lstResult;
	}

	public void release() {
	}

	public boolean isDaemon() {
		return false;
	}

	/**
	 * Only a change made while the flag is still false takes effect, so an interruption is sticky.
	 */
	public void setInterrupted(boolean bInterrupted) {
		if (!_bInterrupted) {
			Log.getInstance().warning(_szAcqId + "Interrupting thread...");
			_bInterrupted = bInterrupted;
		}
	}

	public boolean isInterrupted() {
		return _bInterrupted;
	}

	public boolean isRunned() {
		return bRunned;
	}

	public void setRunned(boolean runned) {
		bRunned = runned;
	}

	private void initializeObject(CenRqHeaderData stHeader, ArrayList lstRequestedReadings, ResourceBundle errorBundle) {
		// Example: a sequence value of 42 gives the id [ACQ000042].
		_szAcqId = "[ACQ" + new DecimalFormat("000000").format(generateAcqId()) + "]";

		_stHeader = stHeader;
		_errorBundle = errorBundle;
		_lstRequested = lstRequestedReadings;

		// One work item per requested entry; each entry must itself be an ArrayList, as the cast
		// below requires.
		_iNumThreads = _lstRequested.size();

		_lstDataRunnables = new CenBdiDataAcquisitionThread[_iNumThreads];
		_lstPartialResults = new ArrayList[_iNumThreads];
		_bThreadDead = new boolean[_iNumThreads];
		_bAllDead = new boolean[_iNumThreads];

		for (int iThread = 0; iThread < _iNumThreads; iThread++) {
			_lstPartialResults[iThread] = new ArrayList();

			_lstDataRunnables[iThread] =
				new CenBdiDataAcquisitionThread(_stHeader, (ArrayList) _lstRequested.get(iThread), _lstPartialResults[iThread], iThread, this, _errorBundle);

			_lstDataRunnables[iThread].setAcqId(_szAcqId);
		}

		Arrays.fill(_bAllDead, true);
	}

	protected void endThread(int iNumThread) {
		_bThreadDead[iNumThread] = true;
	}

	protected boolean allThreadsDead() {
		boolean allDead = true;
		for (int iThread = 0; iThread < _iNumThreads; iThread++) {
			if (!_bThreadDead[iThread]) {
				allDead = false;
			}
		}
		return allDead;
	}

	private static synchronized long generateAcqId() {
		// Wraps to 0 after 999999 so the id always fits the six-digit format; the method is
		// synchronized because the counter is static.
		lAcqIdSequence = (lAcqIdSequence + 1) % 1000000;
		return lAcqIdSequence;
	}

	protected String getAcqId() {
		return _szAcqId;
	}

	protected void setPeriods(ArrayList lstPeriods) {
		this.lstPeriods = lstPeriods;
	}

	protected CenBdiMeasurementReadingsData getMeasurementReadingsData() {
		return measurementReadingsData;
	}

	protected void setMeasurementReadingsData(CenBdiMeasurementReadingsData measurementReadingsData) {
		this.measurementReadingsData = measurementReadingsData;
	}

	/**
	 * Returns {sleep time, threads per batch} when one of the requested periods is
	 * configured for throttled acquisition, or {0, 0} otherwise.
	 */
	private int[] getSleepParams() {
		boolean bSleep = false;
		int iSleepTime = 0;
		int iSleepThreadsCount = 0;
		int[] iSleepParams = new int[2];
		// An empty period list skips the configuration lookup and leaves both values at 0.
		if (!lstPeriods.isEmpty()) {
			String szSleepPeriods = CenBdiShared.getBDMMeaAcqSleepPeriods();
			iSleepTime = CenBdiShared.getBDMMeaAcqSleepTime();
			iSleepThreadsCount = CenBdiShared.getBDMMeaAcqSleepThreadsCount();
			// The configured periods are a comma-separated list. Tokens are trimmed and matched
			// against lstPeriods with equals, and the first match ends the scan.
			StringTokenizer stTokens = new StringTokenizer(szSleepPeriods, ",");
			while (stTokens.hasMoreTokens() && !bSleep) {
				if (lstPeriods.contains(stTokens.nextToken().trim())) {
					bSleep = true;
				}
			}
			if (bSleep) {
				iSleepParams[0] = iSleepTime;
				iSleepParams[1] = iSleepThreadsCount;
			}
		}
		return iSleepParams;
	}
}
