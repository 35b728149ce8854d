package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.CenBdiBatch;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.util.ArrayList;

/**
 * Class Description: This class is the batch process that gets the measure readings in emergency state.
 * 
 */
public class CenBdiMeasureReadingsEmergencyBatch extends CenBdiBatch {

	/** Constructor, sets the class variables
	 */
	public CenBdiMeasureReadingsEmergencyBatch(){
		super();
		// The process code and usage string identify this batch to the base class.
		this.setProcessCode("OCENADMEMERG");
		this.setUsage(new String[] {"<date{yyyy-MM-dd:HH:mm:ss}>"});
	}

	/** main method
	 * @param args
	 */
	public static void main(String[] args){
		CenBdiMeasureReadingsEmergencyBatch batch = new CenBdiMeasureReadingsEmergencyBatch();
		batch.start(args);
	}

	@Override
	protected void execute(String[] args) throws BusinessRuleException {
		ArrayList lstRequest = null;
		CenBdiMeasurementReadingsData options = null;

		try {
			lstRequest = new ArrayList(1);
			// The process date is the only request element. With no argument it stays as the base
			// class left it.
			lstRequest.add(this.getProcessDate());

			options = new CenBdiMeasurementReadingsData();
			// Emergency state execution type
			options.setExecutionType(6);

			CenBdiMeasureReadingsHelper.getMeasurementReadings(this.getHeader(), lstRequest, options);
		} catch (CenBusinessRuleException e) {
			// Finding no measures is a normal outcome here and is only logged. Any other code is
			// rethrown.
			if (!"NoMeasuresFoundForSelectedInterfaces".equals(e.getCode()))
				throw e;
			else
				Log.getInstance().detail("NO MEASURES IN EMERGENCY STATE");
		}
	}

	@Override
	protected boolean processArguments(String[] args) throws CenBusinessRuleException {
		//At least, one argument
		if (args.length > 0) {
			// Only the first argument is read. Extra arguments are ignored, and the method always
			// accepts the call.
			this.setProcessDate(this.getArgumentDate(args[0]));
		}

		return true;
	}
}
