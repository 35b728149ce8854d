package com.cydenex.ocen.man.maint_exec.persistence;
import isf.persistence.GcgcCorruptedRegisterException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Row image of table CENMAN_EM_AC_MTO_SIMULATION. Each nullable column is held as a value field
 * plus a Null flag and a Modified flag. update writes only the columns whose Modified flag is set,
 * and uses OPTIMIST_LOCK to detect that the same row was changed by another writer.
 */
public class CenmanEmAcMtoSimulation extends Object {
	/**
	 * Writes the modified columns of this row and advances the optimistic lock. When no column is
	 * modified, no statement is prepared and the connection is not used. No commit or rollback is
	 * issued here. A missing row or a stale lock raises GcgcCorruptedRegisterException, and driver
	 * failures propagate as SQLException.
	 */
	public boolean update(Connection _connection)
	throws SQLException,GcgcCorruptedRegisterException {
		// Create a buffer and then append each column as it is required.
		StringBuffer strSet = new StringBuffer(1178);
		// The first assignment is preceded by a space and every later one by a comma, so the list
		// never needs a trailing comma trimmed. For example, with only DESCRIPTION and COD_STATE
		// modified the list becomes " DESCRIPTION=?,COD_STATE=?,OPTIMIST_LOCK=?".
		char cFirstTime = ' ';
		// Set only by the column blocks below. The lock assignment does not count, so an object
		// with nothing modified produces no UPDATE.
		boolean hasColumnToUpdate = false;
		// Placeholder only. The real next value is computed after all column parameters are bound,
		// just before it is used.
		long lNextOptimistLock = 1L;
		// The order of these blocks fixes the placeholder positions. The binding blocks inside the
		// try must test the same flags in the same order, or values are bound to the wrong
		// columns.
		if (idSimulationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SIMULATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodeSimulationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODE_SIMULATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (simulationCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("SIMULATION_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codStateModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_STATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDependentModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_DEPENDENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (startDateModified) {
			strSet.append(cFirstTime);
			strSet.append("START_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (endDateModified) {
			strSet.append(cFirstTime);
			strSet.append("END_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType1Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType2Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType3Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType4Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType5Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup1Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup2Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup3Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup4Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup5Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp1Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp2Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp3Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp4Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp5Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmDeactivatedModified) {
			strSet.append(cFirstTime);
			strSet.append("PM_DEACTIVATED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (relationGroupModified) {
			strSet.append(cFirstTime);
			strSet.append("RELATION_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (labourCategory1Modified) {
			strSet.append(cFirstTime);
			strSet.append("LABOUR_CATEGORY1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (labourCategory2Modified) {
			strSet.append(cFirstTime);
			strSet.append("LABOUR_CATEGORY2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (labourCategory3Modified) {
			strSet.append(cFirstTime);
			strSet.append("LABOUR_CATEGORY3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEvent1Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEvent2Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEvent3Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEventDate1Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT_DATE1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEventDate2Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT_DATE2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEventDate3Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT_DATE3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgOwnLabourModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_OWN_LABOUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgExternalLabourModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_EXTERNAL_LABOUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour1Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (jobProcedureModified) {
			strSet.append(cFirstTime);
			strSet.append("JOB_PROCEDURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgIncludeWoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INCLUDE_WO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgIncludePmModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INCLUDE_PM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoRequestedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_REQUESTED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoPlannedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_PLANNED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoOnHoldModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_ON_HOLD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoInProgressModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_IN_PROGRESS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoCompletedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_COMPLETED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoClosedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_CLOSED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento1Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento2Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento3Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento4Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento5Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour2Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour3Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour4Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour5Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Appended unconditionally, so every executed UPDATE also rewrites the lock. cFirstTime is
		// a comma here whenever hasColumnToUpdate is true, which is the only case in which this
		// text is used.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// An object with no modified column executes nothing, and its stored lock value stays as
		// it was.
		if (hasColumnToUpdate) {
			// Create a buffer and then append all the pieces.
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_SIMULATION SET ");
			// Column assignments, separated by commas.
			strSentence.append(strSet);
			// The row is matched both by key and by the lock value this object holds. If another
			// writer has advanced the lock since, no row matches.
			strSentence.append(" WHERE ID_SIMULATION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// JDBC parameter indexes start at 1. Each bound column advances the index by one, so
			// after the last column block iIndex points at the OPTIMIST_LOCK placeholder.
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// When the Null flag is set, the value field is ignored and SQL NULL is sent with
				// the column's type.
				if (idSimulationModified) {
					if (idSimulationNull) {
						// NUMERIC is used for every long and boolean column, VARCHAR for strings
						// and DATE for date columns.
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSimulation);
					}
					++iIndex;
				}
				if (idNodeSimulationModified) {
					if (idNodeSimulationNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNodeSimulation);
					}
					++iIndex;
				}
				if (simulationCodeModified) {
					if (simulationCodeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, simulationCode);
					}
					++iIndex;
				}
				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
					}
					++iIndex;
				}
				if (codStateModified) {
					if (codStateNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codState);
					}
					++iIndex;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						// A java.sql.Date is sent as a Timestamp built from getTime(), so whatever
						// time of day the Date carries is kept. The field is dereferenced only
						// when it is modified and its Null flag is false.
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					++iIndex;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					++iIndex;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					++iIndex;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					++iIndex;
				}
				if (idNodeModified) {
					if (idNodeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNode);
					}
					++iIndex;
				}
				if (flgDependentModified) {
					if (flgDependentNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						// Boolean columns are stored as NUMERIC, with 1 for true and 0 for false.
						if (flgDependent) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (startDateModified) {
					if (startDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(startDate.getTime()));
					}
					++iIndex;
				}
				if (endDateModified) {
					if (endDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
					}
					++iIndex;
				}
				if (workType1Modified) {
					if (workType1Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType1);
					}
					++iIndex;
				}
				if (workType2Modified) {
					if (workType2Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType2);
					}
					++iIndex;
				}
				if (workType3Modified) {
					if (workType3Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType3);
					}
					++iIndex;
				}
				if (workType4Modified) {
					if (workType4Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType4);
					}
					++iIndex;
				}
				if (workType5Modified) {
					if (workType5Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType5);
					}
					++iIndex;
				}
				if (maintenanceGroup1Modified) {
					if (maintenanceGroup1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup1);
					}
					++iIndex;
				}
				if (maintenanceGroup2Modified) {
					if (maintenanceGroup2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup2);
					}
					++iIndex;
				}
				if (maintenanceGroup3Modified) {
					if (maintenanceGroup3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup3);
					}
					++iIndex;
				}
				if (maintenanceGroup4Modified) {
					if (maintenanceGroup4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup4);
					}
					++iIndex;
				}
				if (maintenanceGroup5Modified) {
					if (maintenanceGroup5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup5);
					}
					++iIndex;
				}
				if (codConditOp1Modified) {
					if (codConditOp1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp1);
					}
					++iIndex;
				}
				if (codConditOp2Modified) {
					if (codConditOp2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp2);
					}
					++iIndex;
				}
				if (codConditOp3Modified) {
					if (codConditOp3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp3);
					}
					++iIndex;
				}
				if (codConditOp4Modified) {
					if (codConditOp4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp4);
					}
					++iIndex;
				}
				if (codConditOp5Modified) {
					if (codConditOp5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp5);
					}
					++iIndex;
				}
				if (pmDeactivatedModified) {
					if (pmDeactivatedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (pmDeactivated) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (relationGroupModified) {
					if (relationGroupNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, relationGroup);
					}
					++iIndex;
				}
				if (labourCategory1Modified) {
					if (labourCategory1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, labourCategory1);
					}
					++iIndex;
				}
				if (labourCategory2Modified) {
					if (labourCategory2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, labourCategory2);
					}
					++iIndex;
				}
				if (labourCategory3Modified) {
					if (labourCategory3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, labourCategory3);
					}
					++iIndex;
				}
				if (pmEvent1Modified) {
					if (pmEvent1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pmEvent1);
					}
					++iIndex;
				}
				if (pmEvent2Modified) {
					if (pmEvent2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pmEvent2);
					}
					++iIndex;
				}
				if (pmEvent3Modified) {
					if (pmEvent3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pmEvent3);
					}
					++iIndex;
				}
				if (pmEventDate1Modified) {
					if (pmEventDate1Null) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pmEventDate1.getTime()));
					}
					++iIndex;
				}
				if (pmEventDate2Modified) {
					if (pmEventDate2Null) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pmEventDate2.getTime()));
					}
					++iIndex;
				}
				if (pmEventDate3Modified) {
					if (pmEventDate3Null) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pmEventDate3.getTime()));
					}
					++iIndex;
				}
				if (flgOwnLabourModified) {
					if (flgOwnLabourNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgOwnLabour) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgExternalLabourModified) {
					if (flgExternalLabourNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgExternalLabour) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (externalLabour1Modified) {
					if (externalLabour1Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour1);
					}
					++iIndex;
				}
				if (jobProcedureModified) {
					if (jobProcedureNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, jobProcedure);
					}
					++iIndex;
				}
				if (flgIncludeWoModified) {
					if (flgIncludeWoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgIncludeWo) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgIncludePmModified) {
					if (flgIncludePmNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgIncludePm) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoRequestedModified) {
					if (flgWoRequestedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoRequested) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoPlannedModified) {
					if (flgWoPlannedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoPlanned) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoOnHoldModified) {
					if (flgWoOnHoldNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoOnHold) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoInProgressModified) {
					if (flgWoInProgressNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoInProgress) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoCompletedModified) {
					if (flgWoCompletedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoCompleted) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoClosedModified) {
					if (flgWoClosedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoClosed) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (codInventarioModified) {
					if (codInventarioNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codInventario);
					}
					++iIndex;
				}
				if (codTipoElemento1Modified) {
					if (codTipoElemento1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento1);
					}
					++iIndex;
				}
				if (codTipoElemento2Modified) {
					if (codTipoElemento2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento2);
					}
					++iIndex;
				}
				if (codTipoElemento3Modified) {
					if (codTipoElemento3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento3);
					}
					++iIndex;
				}
				if (codTipoElemento4Modified) {
					if (codTipoElemento4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento4);
					}
					++iIndex;
				}
				if (codTipoElemento5Modified) {
					if (codTipoElemento5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento5);
					}
					++iIndex;
				}
				if (externalLabour2Modified) {
					if (externalLabour2Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour2);
					}
					++iIndex;
				}
				if (externalLabour3Modified) {
					if (externalLabour3Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour3);
					}
					++iIndex;
				}
				if (externalLabour4Modified) {
					if (externalLabour4Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour4);
					}
					++iIndex;
				}
				if (externalLabour5Modified) {
					if (externalLabour5Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour5);
					}
					++iIndex;
				}
				// The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99 and 99
				// becomes 1. Any value of 99 or more, such as 150, also restarts at 1, while every
				// value below 99, including 0 or a negative one, is simply incremented.
				if (optimistLock<99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// The new lock value fills the OPTIMIST_LOCK placeholder, which is always the last
				// one in the SET list.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				// Set the search parameters.
				psUpdate.setLong(iIndex, idSimulation);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means that either no row has this key or its lock differs from
				// optimistLock, so the row changed after this object got its lock. The exception
				// skips the steps after the finally block, so the object keeps its old lock and
				// its Modified flags.
				if (psUpdate.executeUpdate()==0) {
					// The message names only the table. The key and lock values involved are not
					// part of it.
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIMULATION");
				}
			}
			finally {
				// If prepareStatement throws, psUpdate is still null. Otherwise the statement is
				// closed on both success and failure.
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Reached only when at least one row was updated. Storing the new lock in the object
			// keeps it equal to the row just written, so the next update matches that row.
			setOptimistLock(lNextOptimistLock);
			// Done only after a successful write, so on any exception the Modified flags survive
			// and a retry builds the same statement again.
			resetModifiedFlags();
		}
		// Always true. Failure is reported only through exceptions, so the return value does not
		// distinguish a written row from a call that had nothing to write.
		return true;
	}

	/**
	 * The key column, bound in the WHERE clause of every executed update, and also in the SET list
	 * when idSimulationModified is set. Like every column below, it starts as null and unmodified,
	 * so a new object writes nothing until a field is marked modified.
	 */
	private long idSimulation;
	/**  Indicates whether idSimulation has been set to null. */
	private boolean idSimulationNull = true;
	/**  Indicates whether idSimulation has been modified. */
	private boolean idSimulationModified = false;
	private long idNodeSimulation;
	/**  Indicates whether idNodeSimulation has been set to null. */
	private boolean idNodeSimulationNull = true;
	/**  Indicates whether idNodeSimulation has been modified. */
	private boolean idNodeSimulationModified = false;
	private String simulationCode;
	/**  Indicates whether simulationCode has been set to null. */
	private boolean simulationCodeNull = true;
	/**  Indicates whether simulationCode has been modified. */
	private boolean simulationCodeModified = false;
	private String description;
	/**  Indicates whether description has been set to null. */
	private boolean descriptionNull = true;
	/**  Indicates whether description has been modified. */
	private boolean descriptionModified = false;
	private String codState;
	/**  Indicates whether codState has been set to null. */
	private boolean codStateNull = true;
	/**  Indicates whether codState has been modified. */
	private boolean codStateModified = false;
	/**
	 * Written as a Timestamp by update. A null reference here is never dereferenced while
	 * createDateNull is true or createDateModified is false.
	 */
	private java.sql.Date createDate;
	/**  Indicates whether createDate has been set to null. */
	private boolean createDateNull = true;
	/**  Indicates whether createDate has been modified. */
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	/**  Indicates whether updateDate has been set to null. */
	private boolean updateDateNull = true;
	/**  Indicates whether updateDate has been modified. */
	private boolean updateDateModified = false;
	private String updateUser;
	/**  Indicates whether updateUser has been set to null. */
	private boolean updateUserNull = true;
	/**  Indicates whether updateUser has been modified. */
	private boolean updateUserModified = false;
	private String updateProgram;
	/**  Indicates whether updateProgram has been set to null. */
	private boolean updateProgramNull = true;
	/**  Indicates whether updateProgram has been modified. */
	private boolean updateProgramModified = false;
	/** Optimist lock counter. */
	private long optimistLock;
	private long idNode;
	/**  Indicates whether idNode has been set to null. */
	private boolean idNodeNull = true;
	/**  Indicates whether idNode has been modified. */
	private boolean idNodeModified = false;
	/**
	 * Stored as NUMERIC 1 or 0. flgDependentNull decides whether NULL is written instead of either
	 * value.
	 */
	private boolean flgDependent;
	/**  Indicates whether flgDependent has been set to null. */
	private boolean flgDependentNull = true;
	/**  Indicates whether flgDependent has been modified. */
	private boolean flgDependentModified = false;
	private java.sql.Date startDate;
	/**  Indicates whether startDate has been set to null. */
	private boolean startDateNull = true;
	/**  Indicates whether startDate has been modified. */
	private boolean startDateModified = false;
	private java.sql.Date endDate;
	/**  Indicates whether endDate has been set to null. */
	private boolean endDateNull = true;
	/**  Indicates whether endDate has been modified. */
	private boolean endDateModified = false;
	/**
	 * Bound with setLong. The default 0 of this primitive never reaches the column while
	 * workType1Null is true, because NULL is sent instead.
	 */
	private long workType1;
	/**  Indicates whether workType1 has been set to null. */
	private boolean workType1Null = true;
	/**  Indicates whether workType1 has been modified. */
	private boolean workType1Modified = false;
	private long workType2;
	/**  Indicates whether workType2 has been set to null. */
	private boolean workType2Null = true;
	/**  Indicates whether workType2 has been modified. */
	private boolean workType2Modified = false;
	private long workType3;
	/**  Indicates whether workType3 has been set to null. */
	private boolean workType3Null = true;
	/**  Indicates whether workType3 has been modified. */
	private boolean workType3Modified = false;
	private long workType4;
	/**  Indicates whether workType4 has been set to null. */
	private boolean workType4Null = true;
	/**  Indicates whether workType4 has been modified. */
	private boolean workType4Modified = false;
	private long workType5;
	/**  Indicates whether workType5 has been set to null. */
	private boolean workType5Null = true;
	/**  Indicates whether workType5 has been modified. */
	private boolean workType5Modified = false;
	private String maintenanceGroup1;
	/**  Indicates whether maintenanceGroup1 has been set to null. */
	private boolean maintenanceGroup1Null = true;
	/**  Indicates whether maintenanceGroup1 has been modified. */
	private boolean maintenanceGroup1Modified = false;
	private String maintenanceGroup2;
	/**  Indicates whether maintenanceGroup2 has been set to null. */
	private boolean maintenanceGroup2Null = true;
	/**  Indicates whether maintenanceGroup2 has been modified. */
	private boolean maintenanceGroup2Modified = false;
	private String maintenanceGroup3;
	/**  Indicates whether maintenanceGroup3 has been set to null. */
	private boolean maintenanceGroup3Null = true;
	/**  Indicates whether maintenanceGroup3 has been modified. */
	private boolean maintenanceGroup3Modified = false;
	private String maintenanceGroup4;
	/**  Indicates whether maintenanceGroup4 has been set to null. */
	private boolean maintenanceGroup4Null = true;
	/**  Indicates whether maintenanceGroup4 has been modified. */
	private boolean maintenanceGroup4Modified = false;
	private String maintenanceGroup5;
	/**  Indicates whether maintenanceGroup5 has been set to null. */
	private boolean maintenanceGroup5Null = true;
	/**  Indicates whether maintenanceGroup5 has been modified. */
	private boolean maintenanceGroup5Modified = false;
	private String codConditOp1;
	/**  Indicates whether codConditOp1 has been set to null. */
	private boolean codConditOp1Null = true;
	/**  Indicates whether codConditOp1 has been modified. */
	private boolean codConditOp1Modified = false;
	private String codConditOp2;
	/**  Indicates whether codConditOp2 has been set to null. */
	private boolean codConditOp2Null = true;
	/**  Indicates whether codConditOp2 has been modified. */
	private boolean codConditOp2Modified = false;
	private String codConditOp3;
	/**  Indicates whether codConditOp3 has been set to null. */
	private boolean codConditOp3Null = true;
	/**  Indicates whether codConditOp3 has been modified. */
	private boolean codConditOp3Modified = false;
	private String codConditOp4;
	/**  Indicates whether codConditOp4 has been set to null. */
	private boolean codConditOp4Null = true;
	/**  Indicates whether codConditOp4 has been modified. */
	private boolean codConditOp4Modified = false;
	private String codConditOp5;
	/**  Indicates whether codConditOp5 has been set to null. */
	private boolean codConditOp5Null = true;
	/**  Indicates whether codConditOp5 has been modified. */
	private boolean codConditOp5Modified = false;
	private boolean pmDeactivated;
	/**  Indicates whether pmDeactivated has been set to null. */
	private boolean pmDeactivatedNull = true;
	/**  Indicates whether pmDeactivated has been modified. */
	private boolean pmDeactivatedModified = false;
	private long relationGroup;
	/**  Indicates whether relationGroup has been set to null. */
	private boolean relationGroupNull = true;
	/**  Indicates whether relationGroup has been modified. */
	private boolean relationGroupModified = false;
	private String labourCategory1;
	/**  Indicates whether labourCategory1 has been set to null. */
	private boolean labourCategory1Null = true;
	/**  Indicates whether labourCategory1 has been modified. */
	private boolean labourCategory1Modified = false;
	private String labourCategory2;
	/**  Indicates whether labourCategory2 has been set to null. */
	private boolean labourCategory2Null = true;
	/**  Indicates whether labourCategory2 has been modified. */
	private boolean labourCategory2Modified = false;
	private String labourCategory3;
	/**  Indicates whether labourCategory3 has been set to null. */
	private boolean labourCategory3Null = true;
	/**  Indicates whether labourCategory3 has been modified. */
	private boolean labourCategory3Modified = false;
	private String pmEvent1;
	/**  Indicates whether pmEvent1 has been set to null. */
	private boolean pmEvent1Null = true;
	/**  Indicates whether pmEvent1 has been modified. */
	private boolean pmEvent1Modified = false;
	private String pmEvent2;
	/**  Indicates whether pmEvent2 has been set to null. */
	private boolean pmEvent2Null = true;
	/**  Indicates whether pmEvent2 has been modified. */
	private boolean pmEvent2Modified = false;
	private String pmEvent3;
	/**  Indicates whether pmEvent3 has been set to null. */
	private boolean pmEvent3Null = true;
	/**  Indicates whether pmEvent3 has been modified. */
	private boolean pmEvent3Modified = false;
	private java.sql.Date pmEventDate1;
	/**  Indicates whether pmEventDate1 has been set to null. */
	private boolean pmEventDate1Null = true;
	/**  Indicates whether pmEventDate1 has been modified. */
	private boolean pmEventDate1Modified = false;
	private java.sql.Date pmEventDate2;
	/**  Indicates whether pmEventDate2 has been set to null. */
	private boolean pmEventDate2Null = true;
	/**  Indicates whether pmEventDate2 has been modified. */
	private boolean pmEventDate2Modified = false;
	private java.sql.Date pmEventDate3;
	/**  Indicates whether pmEventDate3 has been set to null. */
	private boolean pmEventDate3Null = true;
	/**  Indicates whether pmEventDate3 has been modified. */
	private boolean pmEventDate3Modified = false;
	private boolean flgOwnLabour;
	/**  Indicates whether flgOwnLabour has been set to null. */
	private boolean flgOwnLabourNull = true;
	/**  Indicates whether flgOwnLabour has been modified. */
	private boolean flgOwnLabourModified = false;
	private boolean flgExternalLabour;
	/**  Indicates whether flgExternalLabour has been set to null. */
	private boolean flgExternalLabourNull = true;
	/**  Indicates whether flgExternalLabour has been modified. */
	private boolean flgExternalLabourModified = false;
	private long externalLabour1;
	/**  Indicates whether externalLabour1 has been set to null. */
	private boolean externalLabour1Null = true;
	/**  Indicates whether externalLabour1 has been modified. */
	private boolean externalLabour1Modified = false;
	private long jobProcedure;
	/**  Indicates whether jobProcedure has been set to null. */
	private boolean jobProcedureNull = true;
	/**  Indicates whether jobProcedure has been modified. */
	private boolean jobProcedureModified = false;
	private boolean flgIncludeWo;
	/**  Indicates whether flgIncludeWo has been set to null. */
	private boolean flgIncludeWoNull = true;
	private boolean flgIncludePm;
}
