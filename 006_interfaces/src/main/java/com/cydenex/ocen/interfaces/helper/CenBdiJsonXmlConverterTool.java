package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.filefilter.WildcardFileFilter;

/*
 * Esempi:

	CenBdiJsonXmlConverterTool JSONTOXML c:\temp JSONTOXML*.json
	CenBdiJsonXmlConverterTool XMLTOJSON c:\temp XMLTOJSON*.xml

 *  I parametri sono 3, in questo ordine:

 	- Tipo operazione richiesta (obbligatorio): 

		JSONTOXML, XMLTOJSON (NB: i valori sono case-insensitive)

	- Path di cartella su cui agire (default: cartella temporanea di sistema)
	- Stringa con pattern di filename (default: XMLTOJSON*.xml oppure JSONTOXML*.json)

	Note:
	Il nome del file prodotto è uguale a quello in input con aggiunto "_output" nel nome (ed estensione appropriata).

 */
public class CenBdiJsonXmlConverterTool {

	public static final String XMLTOJSON = "XMLTOJSON";
	public static final String JSONTOXML = "JSONTOXML";
	
	public static void main(String[] args) throws IOException, ParserConfigurationException {
		
		CenBdiJsonXmlConverter converter = null;
		
		boolean bUsageError = false;
		
		String conversionType = null;
		String path = null;
		String inputFilePattern = null; 
		
		FilenameFilter fileFilter = null;
		File[] fileList = null;
		
		try {

			// args[0] is required and compared case-insensitively. A missing or unknown value only
			// logs the usage line.
			if (args.length == 0) {
				bUsageError = true;
			} else {
				conversionType = args[0];
				if (!conversionType.equalsIgnoreCase(XMLTOJSON) && !conversionType.equalsIgnoreCase(JSONTOXML)) {
					bUsageError = true;
				} else {
			
					// *** Legge i parametri passati
					if (args.length >= 2) {
						path = args[1];
					} else {
						// Se non indicato esplicitamente assume la cartella temporanea di sistema		
						path = System.getProperty("java.io.tmpdir");
					}
					if (args.length >= 3) {
						inputFilePattern = args[2];
					} else {
						// Se non indicato esplicitamente assume un pattern base
						if (conversionType.equalsIgnoreCase(XMLTOJSON)) {
							inputFilePattern = "XMLTOJSON*.xml";
						} else if (conversionType.equalsIgnoreCase(JSONTOXML)) {
							inputFilePattern = "JSONTOXML*.json";
						}
					}
					
					// *** Verifica che il path sia corretto
					File dir = new File(path);
					// Only existence is checked here. Any failure further on is caught by the
					// outer handler and logged.
					if (dir.exists()) {
						
						// One converter with default options serves every file.
						converter = new CenBdiJsonXmlConverter();
						
						// Ottiene l'elenco dei file in base al pattern e li converte uno per uno
						fileFilter = new WildcardFileFilter(inputFilePattern);
						fileList = dir.listFiles(fileFilter);
						if (fileList.length == 0) {
							Log.getInstance().warning("No files found: " + inputFilePattern);
						} else {
							for (File file : fileList) {
								convert(converter, conversionType, file);
							}
						}
					} else {
		        		Log.getInstance().error("Path does not exist: " + path);
		        	}			
				}
			}
			
			if (bUsageError) {
				Log.getInstance().error("usage: CenBdiJsonXmlConverterTool <XMLTOJSON | JSONTOXML> <path> <input_filename_pattern>");
			}
		} catch (Exception e) {
        	Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			// The log is dumped in every case, including after usage errors and exceptions.
			Log.getInstance().dump();
		}
		return;
	}

	/**
	 * A failure on one file is logged and the loop goes on to the next file.
	 */
	private static void convert(CenBdiJsonXmlConverter converter, String conversionType, File file) throws IOException, ParserConfigurationException {

		BufferedReader bufferedReader = null;
		StringBuffer sbInput = null;
		String line = null;
		String result = null;
		
		try {
			// *** Legge il file di input
			bufferedReader = new BufferedReader(new FileReader(file));
			sbInput = new StringBuffer();
			while ((line = bufferedReader.readLine()) != null) {
				// readLine drops line terminators, so the converter receives the file's lines
				// joined with no line breaks.
				sbInput.append(line);
			}
			
			// An empty file produces no output file.
			if (sbInput.length() > 0) {
				
				// *** Converte
				if (conversionType.equalsIgnoreCase(XMLTOJSON)) {
					result = converter.xmlToJson(sbInput.toString());
					createOutputFile(file, result, "json");
				} else if (conversionType.equalsIgnoreCase(JSONTOXML)) {
					result = converter.jsonToXml(sbInput.toString());
					createOutputFile(file, result, "xml");
				}
			}
		} catch (Exception e) {
			Log.getInstance().error("Error processing file " + file.getName());
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
		}
	}

	/**
	 * Crea un nuovo file di output, nella stessa cartella del file di input, il cui nome
	 * è quello del file di input con suffisso "_output" e l'estensione indicata.
	 * 
	 * @param file File di input da cui ricavare il nome del nuovo file
	 * @param content Contenuto da scrivere nel nuovo file
	 * @param extension Estensione da usare
	 * @throws FileNotFoundException Il sistema operativo non consente di creare o scrivere il file
	 */
	private static void createOutputFile(File file, String content, String extension) throws FileNotFoundException {
		
		PrintWriter printWriter = null;
		String inputFileName = null;
		String outputFileName = null;
		int index = 0;

		inputFileName = file.getName();
		
		// index > 0 keeps a leading dot as part of the name: JSONTOXML1.json gives
		// JSONTOXML1_output.xml, and .json gives .json_output.xml.
		index = inputFileName.lastIndexOf('.');
		if (index > 0) {
			outputFileName = inputFileName.substring(0, index) + "_output." + extension;
		} else {
			outputFileName = inputFileName + "_output." + extension;
		}
		
		try {
			// An existing output file is overwritten. It is written in the platform default
			// charset, the same charset FileReader uses for input.
			printWriter = new PrintWriter(new File(file.getParentFile(), outputFileName));
			printWriter.println(content);
			Log.getInstance().detail(file.getName() + " converted to " + outputFileName);
		} finally {
			if (printWriter != null) {
				printWriter.flush();
				printWriter.close();
			}
		}
	}
}
