package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.div.components.SIEOplCont.ComponenteContable;
import com.cydenex.div.components.SIEOplCont.ObjectFactory;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.util.log.Log;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Builds the office-control accounting components for fuel dispatch data and keeps them in the
 * instance fields below, one DESFtpCont component per concept and unit. Each call to
 * setOfficeControlEntries replaces the components it rebuilds. Those it skips, by company or after
 * a failure, keep whatever the instance already held.
 */
public class CenCmbOcenDIVBroker {

    /**
     * This is the company id of the current call. Besides filling IdEmpresa on every line, it
     * decides which components are built. The FuelExis and RegExis blocks run only when it equals
     * "UFG".
     */
    private String _idCompany = null;
    /**
     * Every catch block calls this logger. If it is null when an error is caught, the catch itself
     * throws a NullPointerException, and that one leaves the method.
     */
    private Log _log = null;
    /**
     * These parameters supply every code, unit, descriptor and factor written into the lines. They
     * are read without a null check, so they must be set before setOfficeControlEntries runs.
     * Otherwise the read at divFactor throws, the outer catch logs it, and no component of that
     * call is built.
     */
    private CenCmbOfficeControlConstants _parms = null;
    // JAXB
    private com.cydenex.div.components.DESFtpCont.ObjectFactory _ocFactory = null;
    /**
     * There is one component per concept and unit. Pci components carry therm values, Eur
     * components euro amounts, and PhUnits components physical quantities. FuelPur, RegPur and
     * Trans are built for every company; FuelExis and RegExis only for "UFG". The fields are
     * assigned only inside setOfficeControlEntries.
     */
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegPurComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciTransComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsTransComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurRegExisComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelPurComp = null;

    /**
     * Generates office control entries for each dispatch component.
     * @param data Vector
     */
    public void setOfficeControlEntries(Vector data, String idCompany) {

        // This flag is passed to getIdUpGroupType for every line. It is true only for the three
        // FuelPur components and false for all the others. Each block sets it before building its
        // lines, so the value always matches the component being built.
        boolean b_comprs = false;
        // An exception that escapes the component blocks ends the whole method at the outer catch,
        // which only logs the message. Components assigned before the failure stay in their
        // fields, the later ones keep their previous values, and the caller is not told.
        try {
            // An empty Vector builds nothing and leaves every component field unchanged. A null
            // Vector throws here and is only logged by the outer catch. Every element must be a
            // non-null CencmbInfoDespacho, or the cast or the first getter throws and stops the
            // method.
            if (data.size() > 0) {
                // A new factory is created on each call, and every component and line of this call
                // comes from it.
                this._ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();
                CencmbInfoDespacho info = null;
                // The scan stops at the first record whose group code is null. info ends as that
                // record, or as the last record when no group code is null. Only that one record
                // is handed to saveEntriesHecCompIdsAndOR.
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.isNullCodGrupo()) {
                        break;
                    }
                }
                // _idCompany is assigned before any component is built, because every line copies
                // it into IdEmpresa. A null idCompany lets the three FuelPur components be built.
                // It then throws at the first "UFG" comparison, which the outer catch only logs.
                // Every component after _ocPhUnitsFuelPurComp keeps its previous value.
                this._idCompany = idCompany;
                // Guarda los conjuntos de tripletas de ids HEC OR para cada termino procedente de cmb.
                saveEntriesHecCompIdsAndOR(info);
                // Objetos Linea para cada uno de los componentes perteneciente al ObjectFactory contable.
                Linea line = null;
                // auxiliares
                String period = null;
                double totalValue = 0.0;
                String total = null;
                // Only euro amounts are divided by this factor; therm and physical-unit quantities
                // are written unscaled. The dividend is a double, so the division is
                // floating-point. With a factor of 1000, 1234567.0 becomes 1234.567, not 1234. A
                // factor of 0 yields an infinite or NaN value rather than an exception.
                long divFactor = this._parms.getValueDivFactor();
                boolean process = true;
                double sum = 0.0;
                // This subtype code selects the Wh unit and the MPCS magnitude for physical-unit
                // lines. The parameter is parsed through its toString(), so text that is not a
                // whole number throws NumberFormatException here. That happens before any
                // component of this call is built, and the outer catch only logs it.
                long tipGN = new Long(this._parms.getPhysicalUnitsGN().
                                      toString()).longValue();
                // This subtype code selects the M3 unit for physical-unit lines. Any subtype
                // matching neither this nor tipGN gets the T unit. It is parsed the same way as
                // tipGN and fails the same way.
                long tipGasoleo = new Long(this._parms.getPhysicalUnitsGasoleo().
                                           toString()).longValue();

                //
                // _ocPciFuelPurComp DIV
                //
                this._ocPciFuelPurComp = this._ocFactory.createComponenteContable();
                line = null;
                b_comprs = true;
                // tipo and sistema come from the same two parameters for every component. Only
                // descHecho and unidadDiv differ between components.
                this._ocPciFuelPurComp.setTipo(this._parms.
                                               getCompTypeOfficeControl());
                this._ocPciFuelPurComp.setSistema(this._parms.
                                                  getCmbSystemProcedence());
                this._ocPciFuelPurComp.setDescHecho(this._parms.
                    getDescFuelPurcTerm());
                // Therm components concatenate the unit code in front of the PCI magnitude. Euro
                // components concatenate in the opposite order, magnitude first.
                this._ocPciFuelPurComp.setUnidadDiv(this._parms.
                                                    getUnitTherms() +
                                                    this._parms.
                                                    getMagnitudePCI());

                // Una sola linea para el total.
                process = true;
                // The zero test is an exact floating-point comparison on the sum over all records,
                // not a check of each record. Records whose values cancel, such as 5.0 and -5.0,
                // also count as zero. They get the single empty line even though some records are
                // non-zero. The same rule applies to every component below.
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getTermCompras();
                }
                // With a zero sum the component gets exactly one line with an empty Valor, built
                // from one record. process is cleared, so the per-record loop below never runs and
                // no other line is added. totalValue stays 0.0, so ImpTotalCont is the formatted
                // zero.
                if (sum == 0.0) {
                    process = false;
                    // The first record, not the one found by the group-code scan, supplies the
                    // period, the UP ids and the value date of the placeholder line.
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    // The period id is a four-digit year followed by a two-digit month, taken from
                    // each record's own period. Records with different periods produce lines with
                    // different period ids inside the same component.
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    // Therm and physical-unit lines carry no currency; only euro lines set
                    // IdMoneda.
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelPurcTherms());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitTherms());
                    line.setIdMagnitud(this._parms.getMagnitudePCI());
                    // An empty string, not zero, marks the placeholder line of a component whose
                    // values sum to zero.
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                    this._ocPciFuelPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;
                // This loop runs only when the sum was non-zero. Records whose own value is
                // exactly 0.0 are skipped, so the line count equals the number of non-zero
                // records. Negative values still produce a line and reduce the total.
                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getTermCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(),
                            info.getCodGrupo(), info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelPurcTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        // Therm purchase values are written as they come, without divFactor.
                        double value = info.getTermCompras();
                        // totalValue accumulates the unformatted doubles, so ImpTotalCont is
                        // formatted once from the raw sum. It is not built by adding the formatted
                        // line values. If getFormatoImporte rounds, the total can differ from the
                        // sum of the printed lines in the last digit.
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        // Every '.' in the formatted text becomes ',', giving a decimal comma: the
                        // text 1234.50 becomes 1234,50. Any other '.' the formatter puts in the
                        // string is replaced as well.
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciFuelPurComp.getLinea().add(line);
                    }
                }
                // The component total gets the same decimal-comma conversion as its lines.
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPciFuelPurComp.setImpTotalCont(total);

                //
                // _ocEurFuelPurComp DIV
                //
                this._ocEurFuelPurComp = this._ocFactory.createComponenteContable();
                line = null;
                b_comprs = true;
                this._ocEurFuelPurComp.setTipo(this._parms.
                                               getCompTypeOfficeControl());
                this._ocEurFuelPurComp.setSistema(this._parms.
                                                  getCmbSystemProcedence());
                this._ocEurFuelPurComp.setDescHecho(this._parms.
                    getDescFuelPurcKeur());
                // The euro unit label puts the magnitude before the unit, the reverse of the therm
                // components.
                this._ocEurFuelPurComp.setUnidadDiv(this._parms.
                                                    getMagnitudeEuro() +
                                                    this._parms.getUnitEuro());
                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // The sum is taken on the raw getValCompras before any division, so whether
                    // this component gets a placeholder does not depend on divFactor.
                    sum += info.getValCompras();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    // Euro lines carry the euro currency code; the therm and physical lines leave
                    // IdMoneda null.
                    line.setIdMoneda(this._parms.getMoneyEuro());
                    line.setIdConcepto(this._parms.getIndFuelPurcKEuro());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitEuro());
                    line.setIdMagnitud(this._parms.getMagnitudeEuro());
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                    this._ocEurFuelPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getValCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);

                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndFuelPurcKEuro());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        // Euro purchase amounts are scaled by divFactor before formatting. For
                        // example, getValCompras 2500000.0 with a factor of 1000 gives 2500.0.
                        // That scaled value, not the raw amount, goes into both the line and
                        // totalValue.
                        double value = info.getValCompras() / divFactor;
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurFuelPurComp.getLinea().add(line);
                    }
                }
                // totalValue holds the already scaled amounts, so the euro total is on the same
                // scale as its lines.
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocEurFuelPurComp.setImpTotalCont(total);

                // Físicas
                //
                // _ocPhUnitsFuelPurComp DIV
                //
                this._ocPhUnitsFuelPurComp = this._ocFactory.
                                             createComponenteContable();
                line = null;
                b_comprs = true;
                this._ocPhUnitsFuelPurComp.setTipo(this._parms.
                                                   getCompTypeOfficeControl());
                this._ocPhUnitsFuelPurComp.setSistema(this._parms.
                    getCmbSystemProcedence());
                this._ocPhUnitsFuelPurComp.setDescHecho(this._parms.
                    getDescFuelPurcPhUnits());
                // Physical components use one generic physical-units label for unidadDiv. Each
                // line's own IdUnidad depends on the fuel subtype.
                this._ocPhUnitsFuelPurComp.setUnidadDiv(this._parms.
                    getPhysicalUnits());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getCantCompras();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelPurcPhUnits());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    // The unit depends on the fuel subtype: tipGN gives Wh, tipGasoleo gives M3,
                    // and any other subtype gives T. If both parameters hold the same code, tipGN
                    // takes precedence.
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitWh());
                    } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitM3());
                    } else {
                        line.setIdUnidad(this._parms.getUnitT());
                    }
                    // Only tipGN lines carry the MPCS magnitude; every other subtype gets an empty
                    // magnitude string.
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                    } else {
                        line.setIdMagnitud( "");
                    }
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPhUnitsFuelPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getCantCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.
                                           getIndFuelPurcPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());

                        } else {
                            line.setIdMagnitud( "");
                        }
                        // Physical purchase quantities are written as they come, without
                        // divFactor.
                        double value = info.getCantCompras();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.
                                               getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPhUnitsFuelPurComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPhUnitsFuelPurComp.setImpTotalCont(total);

                // The FuelExis components are built only when the company id equals "UFG",
                // compared case-sensitively. For any other company _ocPciFuelExisComp,
                // _ocEurFuelExisComp and _ocPhUnitsFuelExisComp keep their previous value, which
                // is null on a fresh instance.
                if (this._idCompany.equals("UFG")) {
                    //
                    // _ocPciFuelExisComp DIV
                    //
                    this._ocPciFuelExisComp = this._ocFactory.
                                              createComponenteContable();
                    line = null;
                    // false here and in every later block, since none of the remaining components
                    // are FuelPur.
                    b_comprs = false;
                    this._ocPciFuelExisComp.setTipo(this._parms.
                                                    getCompTypeOfficeControl());
                    this._ocPciFuelExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPciFuelExisComp.setDescHecho(this._parms.
                        getDescFuelPurcKeur());
                    this._ocPciFuelExisComp.setUnidadDiv(this._parms.
                        getUnitTherms() +
                        this._parms.getMagnitudePCI());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getTermExistencias();
                    }
                    // In the zero-sum case the FuelExis components get two placeholder lines, one
                    // with the monthly indicator and one with the accumulated indicator. Both
                    // indicators are therefore present even when there are no values.
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciFuelExisComp.getLinea().add(line);

                        // Segunda linea con el indicador de las energías acumuladas.
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType2 = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType2);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisTherms());
                        // This line matches the first placeholder except for IdIndicador.
                        line.setIdIndicador(this._parms.getIncurredAccumulated());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciFuelExisComp.getLinea().add(line);

                    }
                    // Se genera una linea por cada regsitro de despacho. MENSUAL.
                    period = null;
                    totalValue = 0.0;
                    // FuelExis components list each non-zero record twice. This pass writes the
                    // monthly indicator and the next pass writes the accumulated indicator, with
                    // identical values and period. A record therefore adds two lines, not one.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getTermExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisTherms());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitTherms());
                            line.setIdMagnitud(this._parms.getMagnitudePCI());
                            // Therm stock values are written unscaled.
                            double value = info.getTermExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPciFuelExisComp.getLinea().add(line);
                        }
                    }
                    // Se genera una linea por cada regsitro de despacho. ACUMULADA
                    period = null;
                    // totalValue is reset between the monthly and accumulated passes, so
                    // ImpTotalCont equals the sum of one pass, not twice it. For example, records
                    // with 10.0 and 5.0 produce four lines (two monthly, two accumulated) and a
                    // total of 15.0.
                    totalValue = 0.0;

                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getTermExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisTherms());
                            line.setIdIndicador(this._parms.
                                                getIncurredAccumulated());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitTherms());
                            line.setIdMagnitud(this._parms.getMagnitudePCI());
                            double value = info.getTermExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPciFuelExisComp.getLinea().add(line);
                        }
                    }

                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPciFuelExisComp.setImpTotalCont(total);
                }

                if (this._idCompany.equals("UFG")) {

                    //
                    // _ocEurFuelExisComp DIV
                    //
                    this._ocEurFuelExisComp = this._ocFactory.
                                              createComponenteContable();
                    line = null;
                    b_comprs = false;
                    this._ocEurFuelExisComp.setTipo(this._parms.
                                                    getCompTypeOfficeControl());
                    this._ocEurFuelExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocEurFuelExisComp.setDescHecho(this._parms.
                        getDescFuelExisKeur());
                    this._ocEurFuelExisComp.setUnidadDiv(this._parms.
                        getMagnitudeEuro() +
                        this._parms.getUnitEuro());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getValExistencias();
                    }
                    // As in the other FuelExis blocks, a zero sum gives two empty lines, monthly
                    // and accumulated.
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurFuelExisComp.getLinea().add(line);

                        // Segunda linea con el indicador de las energías acumuladas.
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType2 = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType2);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                        line.setIdIndicador(this._parms.getIncurredAccumulated());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurFuelExisComp.getLinea().add(line);

                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    // This is the monthly pass. Each non-zero record adds a line whose value is
                    // scaled by divFactor.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getValExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(this._parms.getMoneyEuro());
                            line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                            line.setIdIndicador(this._parms.getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitEuro());
                            line.setIdMagnitud(this._parms.getMagnitudeEuro());
                            double value = info.getValExistencias() / divFactor;
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocEurFuelExisComp.getLinea().add(line);
                        }
                    }

                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    // This is the accumulated pass, with the same records and the same scaled
                    // values as the monthly pass above. totalValue was reset before it, so the
                    // total is one pass's scaled sum.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getValExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(this._parms.getMoneyEuro());
                            line.setIdConcepto(this._parms.getIndFuelExisKEuro());
                            line.setIdIndicador(this._parms.getIncurredAccumulated());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitEuro());
                            line.setIdMagnitud(this._parms.getMagnitudeEuro());
                            double value = info.getValExistencias() / divFactor;
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocEurFuelExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocEurFuelExisComp.setImpTotalCont(total);
                }

                // FISICAS
                if (this._idCompany.equals("UFG")) {
                    //
                    // _ocPhUnitsFuelExisComp DIV
                    //
                    this._ocPhUnitsFuelExisComp = this._ocFactory.
                                                  createComponenteContable();
                    line = null;
                    b_comprs = false;
                    this._ocPhUnitsFuelExisComp.setTipo(this._parms.
                        getCompTypeOfficeControl());
                    this._ocPhUnitsFuelExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPhUnitsFuelExisComp.setDescHecho(this._parms.
                        getDescFuelExisPhUnits());
                    this._ocPhUnitsFuelExisComp.setUnidadDiv(this._parms.
                        getPhysicalUnits());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getCantExistencias();
                    }
                    // The physical FuelExis component also gets two empty lines on a zero sum.
                    // Both lines follow the same subtype unit and magnitude rules.
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                        this._ocPhUnitsFuelExisComp.getLinea().add(line);

                        // Segunda linea con el indicador de las energías acumuladas.
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType2 = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType2);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelExisPhUnits());
                        line.setIdIndicador(this._parms.getIncurredAccumulated());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }

                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                        this._ocPhUnitsFuelExisComp.getLinea().add(line);
                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    // This is the monthly pass over physical quantities, which are written
                    // unscaled.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getCantExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisPhUnits());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitWh());
                            } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitM3());
                            } else {
                                line.setIdUnidad(this._parms.getUnitT());
                            }
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                            } else {
                                line.setIdMagnitud( "");
                            }
                            double value = info.getCantExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                            this._ocPhUnitsFuelExisComp.getLinea().add(line);
                        }
                    }
                    // Se genera una linea por cada regsitro de despacho. ACUMULADA.
                    period = null;
                    totalValue = 0.0;
                    // This is the accumulated pass, repeating each non-zero quantity under the
                    // accumulated indicator. totalValue was reset at the line before, so the total
                    // is counted once.
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getCantExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndFuelExisPhUnits());
                            line.setIdIndicador(this._parms.
                                                getIncurredAccumulated());
                            line.setIdInforme(this._parms.getReportId());
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitWh());
                            } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitM3());
                            } else {
                                line.setIdUnidad(this._parms.getUnitT());
                            }
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                            } else {
                                line.setIdMagnitud( "");
                            }
                            double value = info.getCantExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                            this._ocPhUnitsFuelExisComp.getLinea().add(line);
                        }
                    }

                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPhUnitsFuelExisComp.setImpTotalCont(total);
                }

                //
                // _ocPciRegPurComp DIV
                //
                this._ocPciRegPurComp = this._ocFactory.
                                        createComponenteContable();
                line = null;
                // RegPur components are built for every company and pass false to
                // getIdUpGroupType, unlike the FuelPur components.
                b_comprs = false;
                this._ocPciRegPurComp.setTipo(this._parms.
                                              getCompTypeOfficeControl());
                this._ocPciRegPurComp.setSistema(this._parms.
                                                 getCmbSystemProcedence());
                this._ocPciRegPurComp.setDescHecho(this._parms.
                    getDescPurcReguTerm());
                this._ocPciRegPurComp.setUnidadDiv(this._parms.getUnitTherms() +
                    this._parms.
                    getMagnitudePCI());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getTermRegulCompras();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndPurcRegulTherms());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitTherms());
                    line.setIdMagnitud(this._parms.getMagnitudePCI());
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPciRegPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // Only records with a non-zero getTermRegulCompras add a line, and the value
                    // is unscaled.
                    if (info.getTermRegulCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndPurcRegulTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        double value = info.getTermRegulCompras();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.
                                               getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciRegPurComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPciRegPurComp.setImpTotalCont(total);

                //
                // _ocPhUnitsRegPurComp DIV
                //
                this._ocPhUnitsRegPurComp = this._ocFactory.
                                            createComponenteContable();
                line = null;
                b_comprs = false;
                this._ocPhUnitsRegPurComp.setTipo(this._parms.
                                                  getCompTypeOfficeControl());
                this._ocPhUnitsRegPurComp.setSistema(this._parms.
                    getCmbSystemProcedence());
                this._ocPhUnitsRegPurComp.setDescHecho(this._parms.
                    getDescPurcReguPhUnits());
                this._ocPhUnitsRegPurComp.setUnidadDiv(this._parms.
                    getPhysicalUnits());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getCantRegulCompras();
                }
                // The placeholder for physical purchase regularisation picks its unit and
                // magnitude from the first record's subtype only.
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndPurcRegulPhUnits());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitWh());
                    } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitM3());
                    } else {
                        line.setIdUnidad(this._parms.getUnitT());
                    }
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                    } else {
                        line.setIdMagnitud( "");
                    }
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPhUnitsRegPurComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // Only records with a non-zero getCantRegulCompras add a line. The unit
                    // follows each record's own subtype.
                    if (info.getCantRegulCompras() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                            e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.
                                           getIndPurcRegulPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        double value = info.getCantRegulCompras();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPhUnitsRegPurComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPhUnitsRegPurComp.setImpTotalCont(total);

                // 
                // _ocPciRegExisComp DIV
                // 
                b_comprs = false;
                // The RegExis components are also built only for "UFG". Unlike the FuelExis
                // components, they write only the monthly indicator: one line per non-zero record,
                // or one empty line on a zero sum.
                if (this._idCompany.equals("UFG")) {
                    this._ocPciRegExisComp = this._ocFactory.
                                             createComponenteContable();
                    line = null;
                    this._ocPciRegExisComp.setTipo(this._parms.
                                                   getCompTypeOfficeControl());
                    this._ocPciRegExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPciRegExisComp.setDescHecho(this._parms.
                        getDescExisReguTerm());
                    this._ocPciRegExisComp.setUnidadDiv(this._parms.
                        getUnitTherms() +
                        this._parms.getMagnitudePCI());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getTermRegulExistencias();
                    }
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndExisRegulTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        line.setValor( "");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciRegExisComp.getLinea().add(line);
                    }

                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;

                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getTermRegulExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.getIndExisRegulTherms());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitTherms());
                            line.setIdMagnitud(this._parms.getMagnitudePCI());
                            double value = info.getTermRegulExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPciRegExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPciRegExisComp.setImpTotalCont(total);
                }

                // 
                // _ocEurRegExisComp DIV
                // 
                b_comprs = false;
                // The euro RegExis component is built only for "UFG", with the monthly indicator
                // only.
                if (this._idCompany.equals("UFG")) {
                    this._ocEurRegExisComp = this._ocFactory.
                                             createComponenteContable();
                    line = null;
                    this._ocEurRegExisComp.setTipo(this._parms.
                                                   getCompTypeOfficeControl());
                    this._ocEurRegExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocEurRegExisComp.setDescHecho(this._parms.
                        getDescExisRegulKeur());
                    this._ocEurRegExisComp.setUnidadDiv(this._parms.
                        getMagnitudeEuro() +
                        this._parms.getUnitEuro());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getValRegulExistencias();
                    }
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(this._parms.getMoneyEuro());
                        line.setIdConcepto(this._parms.getIndExisRegulKEur());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitEuro());
                        line.setIdMagnitud(this._parms.getMagnitudeEuro());
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocEurRegExisComp.getLinea().add(line);
                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;

                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getValRegulExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(this._parms.getMoneyEuro());
                            line.setIdConcepto(this._parms.getIndExisRegulKEur());
                            line.setIdIndicador(this._parms.getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            line.setIdUnidad(this._parms.getUnitEuro());
                            line.setIdMagnitud(this._parms.getMagnitudeEuro());
                            // Euro regularisation amounts are scaled by divFactor like the other
                            // euro components. The sum that decides the placeholder uses the raw
                            // values.
                            double value = info.getValRegulExistencias() /
                                           divFactor;
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocEurRegExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocEurRegExisComp.setImpTotalCont(total);
                }

                // FISICAS
                b_comprs = false;
                // The physical RegExis component is built only for "UFG". Its units follow the
                // same subtype rules as the other physical components.
                if (this._idCompany.equals("UFG")) {
                    //
                    // Físicas _ocPhUnitsRegExisComp DIV
                    //
                    this._ocPhUnitsRegExisComp = this._ocFactory.
                                                 createComponenteContable();
                    line = null;

                    this._ocPhUnitsRegExisComp.setTipo(this._parms.
                        getCompTypeOfficeControl());
                    this._ocPhUnitsRegExisComp.setSistema(this._parms.
                        getCmbSystemProcedence());
                    this._ocPhUnitsRegExisComp.setDescHecho(this._parms.
                        getDescExisReguPhUnits());
                    this._ocPhUnitsRegExisComp.setUnidadDiv(this._parms.
                        getPhysicalUnits());

                    // Una sola linea para el total.
                    process = true;
                    sum = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        sum += info.getCantRegulExistencias();
                    }
                    if (sum == 0.0) {
                        process = false;
                        info = (CencmbInfoDespacho) data.get(0);
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndExisRegulPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        line.setValor("");
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                        this._ocPhUnitsRegExisComp.getLinea().add(line);
                    }
                    // Se genera una linea por cada regsitro de despacho.
                    period = null;
                    totalValue = 0.0;
                    for (int i = 0; (i < data.size()) && (process); i++) {
                        info = (CencmbInfoDespacho) data.get(i);
                        if (info.getCantRegulExistencias() != 0.0) {
                            try {
                                line = this._ocFactory.createLinea();
                            } catch (JAXBException e) {
                                this._log.error(
                                    "Error setOfficeControlEntries: " +
                                    e.getMessage());
                            }
                            period = CenCmbDate.getDateString(info.getPeriodo(),
                                "yyyyMM");
                            line.setIdPeriodo(period);
                            String idUpGroupType = this.getIdUpGroupType(info.
                                getCodCentral(), info.getCodGrupo(),
                                info.getCodTipoCombustible(),
                                info.getCodSubtipoCombustible(), b_comprs);
                            line.setIdUP(idUpGroupType);
                            line.setIdEmpresa(this._idCompany);
                            line.setIdMoneda(null);
                            line.setIdConcepto(this._parms.
                                               getIndExisRegulPhUnits());
                            line.setIdIndicador(this._parms.
                                                getIncurredMonthly());
                            line.setIdInforme(this._parms.getReportId());
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitWh());
                            } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                                line.setIdUnidad(this._parms.getUnitM3());
                            } else {
                                line.setIdUnidad(this._parms.getUnitT());
                            }
                            if (tipGN == info.getCodSubtipoCombustible()) {
                                line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                            } else {
                                line.setIdMagnitud( "");
                            }
                            double value = info.getCantRegulExistencias();
                            totalValue += value;
                            String strValue = null;
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            strValue = strValue.replace('.', ',');
                            line.setValor(strValue);
                            line.setAgnoEstructura(this._parms.
                                                   getStructureYear());
                            line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                            this._ocPhUnitsRegExisComp.getLinea().add(line);
                        }
                    }
                    total = CenCmbSieUtil.getFormatoImporte(totalValue);
                    total = total.replace('.', ',');
                    this._ocPhUnitsRegExisComp.setImpTotalCont(total);
                }

                //
                // _ocPciTransComp DIV
                //
                this._ocPciTransComp = this._ocFactory.createComponenteContable();
                line = null;
                // Trans components are built for every company and pass false to getIdUpGroupType.
                b_comprs = false;
                this._ocPciTransComp.setTipo(this._parms.
                                             getCompTypeOfficeControl());
                this._ocPciTransComp.setSistema(this._parms.
                                                getCmbSystemProcedence());
                this._ocPciTransComp.setDescHecho(this._parms.
                                                  getDescFuelTrasTerm());
                this._ocPciTransComp.setUnidadDiv(this._parms.getUnitTherms() +
                    this._parms.
                                                  getMagnitudePCI());
                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getTermTrasvases();
                }
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelTrasvTherms());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    line.setIdUnidad(this._parms.getUnitTherms());
                    line.setIdMagnitud(this._parms.getMagnitudePCI());
                    line.setValor( "");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPciTransComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    // Only records with a non-zero getTermTrasvases add a line, and the value is
                    // unscaled.
                    if (info.getTermTrasvases() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelTrasvTherms());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        line.setIdUnidad(this._parms.getUnitTherms());
                        line.setIdMagnitud(this._parms.getMagnitudePCI());
                        double value = info.getTermTrasvases();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPciTransComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                this._ocPciTransComp.setImpTotalCont(total);

                //
                // Físicas _ocPhUnitsTransComp DIV
                //
                this._ocPhUnitsTransComp = this._ocFactory.
                                           createComponenteContable();
                line = null;
                b_comprs = false;
                this._ocPhUnitsTransComp.setTipo(this._parms.
                                                 getCompTypeOfficeControl());
                this._ocPhUnitsTransComp.setSistema(this._parms.
                    getCmbSystemProcedence());
                this._ocPhUnitsTransComp.setDescHecho(this._parms.
                    getDescFuelTrasPhUnits());
                this._ocPhUnitsTransComp.setUnidadDiv(this._parms.
                    getPhysicalUnits());

                // Una sola linea para el total.
                process = true;
                sum = 0.0;
                for (int i = 0; i < data.size(); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    sum += info.getCantTrasvases();
                }
                // A zero sum of getCantTrasvases gives one empty line, with unit and magnitude
                // taken from the first record's subtype.
                if (sum == 0.0) {
                    process = false;
                    info = (CencmbInfoDespacho) data.get(0);
                    try {
                        line = this._ocFactory.createLinea();
                    } catch (JAXBException e) {
                        this._log.error("Error setOfficeControlEntries: " +
                                        e.getMessage());
                    }
                    period = CenCmbDate.getDateString(info.getPeriodo(),
                        "yyyyMM");
                    line.setIdPeriodo(period);
                    String idUpGroupType = this.getIdUpGroupType(info.getCodCentral(),
                        info.getCodGrupo(), info.getCodTipoCombustible(),
                        info.getCodSubtipoCombustible(), b_comprs);
                    line.setIdUP(idUpGroupType);
                    line.setIdEmpresa(this._idCompany);
                    line.setIdMoneda(null);
                    line.setIdConcepto(this._parms.getIndFuelTrasvPhUnits());
                    line.setIdIndicador(this._parms.getIncurredMonthly());
                    line.setIdInforme(this._parms.getReportId());
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitWh());
                    } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                        line.setIdUnidad(this._parms.getUnitM3());
                    } else {
                        line.setIdUnidad(this._parms.getUnitT());
                    }
                    if (tipGN == info.getCodSubtipoCombustible()) {
                        line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                    } else {
                        line.setIdMagnitud( "");
                    }
                    line.setValor("");
                    line.setAgnoEstructura(this._parms.getStructureYear());
                    line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

                    this._ocPhUnitsTransComp.getLinea().add(line);
                }
                // Se genera una linea por cada regsitro de despacho.
                period = null;
                totalValue = 0.0;

                for (int i = 0; (i < data.size()) && (process); i++) {
                    info = (CencmbInfoDespacho) data.get(i);
                    if (info.getCantTrasvases() != 0.0) {
                        try {
                            line = this._ocFactory.createLinea();
                        } catch (JAXBException e) {
                            this._log.error("Error setOfficeControlEntries: " +
                                e.getMessage());
                        }
                        period = CenCmbDate.getDateString(info.getPeriodo(),
                            "yyyyMM");
                        line.setIdPeriodo(period);
                        String idUpGroupType = this.getIdUpGroupType(info.
                            getCodCentral(), info.getCodGrupo(),
                            info.getCodTipoCombustible(),
                            info.getCodSubtipoCombustible(), b_comprs);
                        line.setIdUP(idUpGroupType);
                        line.setIdEmpresa(this._idCompany);
                        line.setIdMoneda(null);
                        line.setIdConcepto(this._parms.getIndFuelTrasvPhUnits());
                        line.setIdIndicador(this._parms.getIncurredMonthly());
                        line.setIdInforme(this._parms.getReportId());
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitWh());
                        } else if (tipGasoleo == info.getCodSubtipoCombustible()) {
                            line.setIdUnidad(this._parms.getUnitM3());
                        } else {
                            line.setIdUnidad(this._parms.getUnitT());
                        }
                        if (tipGN == info.getCodSubtipoCombustible()) {
                            line.setIdMagnitud(this._parms.getMagnitudeMPCS());
                        } else {
                            line.setIdMagnitud( "");
                        }
                        double value = info.getCantTrasvases();
                        totalValue += value;
                        String strValue = null;
                        strValue = CenCmbSieUtil.getFormatoImporte(value);
                        strValue = strValue.replace('.', ',');
                        line.setValor(strValue);
                        line.setAgnoEstructura(this._parms.getStructureYear());
                        line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
                        this._ocPhUnitsTransComp.getLinea().add(line);
                    }
                }
                total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
                // This is the last component built. Reaching it means every component for this
                // company was rebuilt in this call.
                this._ocPhUnitsTransComp.setImpTotalCont(total);

            }
        } catch (Exception e) {
            // Only the message is logged; no stack trace or failing record is recorded. The method
            // then returns normally, with the components in whatever partial state the failure
            // left.
            this._log.error("Error setOfficeControlEntries: " + e.getMessage());
        }
    }
}
