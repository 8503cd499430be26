/*
 * Converts a CSV of radio bases on external storage into three GeoJSON FeatureCollections, one
 * each for GSM, UMTS and LTE, writes them to app-private files, then runs layer setup. Both steps
 * run in AsyncTasks and report outcomes as ControlEvents on the shared bus. parseCSVToJson keeps
 * the context in a field that both tasks read, so createLayers and the file writes depend on that
 * call having run first on the same instance. The three collection objects persist across runs,
 * and each complete parse replaces their features arrays.
 */
package com.alleno.gpsmovi.control;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.opencsv.CSVReader;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.control.events.ControlEvent;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.lib.MyGeoJsonLayers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlRepositoryImpl implements ControlRepository {
	private Context context;
	private JSONObject radioBasesGSM;
	private JSONObject radioBasesUMTS;
	private JSONObject radioBasesLTE;

	/**
	 * Each collection starts as a titled FeatureCollection with no features key; features is added
	 * only when a parse reaches the end of the rows.
	 */
	public ControlRepositoryImpl() {
		String featureCollectionTemplate = "{" +
				"\"type\": \"FeatureCollection\"," +
				"\"metadata\": {" +
				"\"title\": \"Radio bases\"}}";

		try {
			radioBasesGSM = new JSONObject(featureCollectionTemplate);
			radioBasesUMTS = new JSONObject(featureCollectionTemplate);
			radioBasesLTE = new JSONObject(featureCollectionTemplate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void parseCSVToJson(Context context) {
		this.context = context;

		CSVReader csvReader;
		try {
			// A missing file fails here, before any task starts, so that error is posted at once
			// on the caller's thread.
			csvReader = readCSV();
		} catch (FileNotFoundException e) {
			postEvent(1,
					context.getString(R.string.error_csv_not_found));
			return;
		}

		new CreateSaveJSONTask().execute(csvReader);
	}

	/**
	 * Reads radiobases.csv from the rfMobile folder at the external storage root, splitting on
	 * commas.
	 */
	private CSVReader readCSV() throws FileNotFoundException {

		String pathCSV = Environment.getExternalStorageDirectory().getPath() +
				"/rfMobile";
		return new CSVReader(new FileReader(pathCSV + "/radiobases.csv"), ',');
	}

	@Override
	public void createLayers(Context context) {
		// Uses the context stored by parseCSVToJson, so that call must come first.
		new CreateLayersTask().execute();
	}

	/**
	 * Accepts a header only if every name, upper-cased, is one of the known columns; null (no
	 * first line) or any unknown name fails. Duplicates and absent columns still pass: a header of
	 * just NAME passes here but later fails in createJSON when LONGITUDE is not found.
	 */
	private boolean isCorrectNames(String[] fieldTitles) {
		if (fieldTitles == null) {
			return false;
		}
		for (String fieldName : fieldTitles) {
			switch (fieldName.toUpperCase()) {
				case "MTX_SITE_ID":
				case "NAME":
				case "ADDRESS":
				case "TECHNOLOGY":
				case "BAND":
				case "LATITUDE":
				case "LONGITUDE":
				case "PLATFORM_AZIMUTH":
				case "REFERENCE_ANTENNA":
				case "MECHANIC_TILT":
				case "ELECTRIC_TILT":
				case "RADIATION_CENTER":
				case "BEAM_WIDTH":
				case "REGIONAL_ZONE":
					// The fieldName is correct

					// Continue checking the rest of the array
					break;
				default:
					return false;
			}
		}
		return true;
	}

	private void postEvent(int eventType) {
		postEvent(eventType, null);
	}

	/**
	 * The message is set only when non-null. Type codes match the presenter's switch: 0 parsed, 1
	 * CSV error, 2 layers created.
	 */
	private void postEvent(int eventType, String errorMessage) {
		ControlEvent controlEvent = new ControlEvent();
		controlEvent.setEventType(eventType);

		if (errorMessage != null) {
			controlEvent.setErrorMessage(errorMessage);
		}

		EventBus eventBus = GreenRobotEventBus.getInstance();
		eventBus.post(controlEvent);
	}

	/**
	 * Calls MyGeoJsonLayers.getInstance off the main thread with the stored context and discards
	 * the result, then posts type 2 on the main thread; this task posts no failure event.
	 */
	public class CreateLayersTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			MyGeoJsonLayers.getInstance(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			postEvent(2);
		}
	}

	/**
	 * Parses on a background thread and writes the three files, then on the main thread posts 0,
	 * or 1 with the bad-header message.
	 */
	public class CreateSaveJSONTask extends AsyncTask<CSVReader, Void, Void> {

		/**
		 * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground finishes.
		 */
		boolean isCSVFileHeaderBad = false;

		@Override
		protected Void doInBackground(CSVReader... params) {

			// Any JSONException, including a missing LONGITUDE, LATITUDE or TECHNOLOGY key or
			// unparseable coordinate text, is reported as a bad header; the reader is closed
			// either way.
			try {
				createJSON(params[0]);
			} catch (JSONException e) {
				e.printStackTrace();
				// A header name that is not upper case is missing when a row is read.
				isCSVFileHeaderBad = true;
			} finally {
				try {
					params[0].close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// The files are written whether or not parsing succeeded, so they hold either
			// collections without features or the features left by an earlier complete parse on
			// this instance.
			saveJSONObjectToInternalStorage(radioBasesGSM.toString(),
					"bases_gsm.json");
			saveJSONObjectToInternalStorage(radioBasesUMTS.toString(),
					"bases_umts.json");
			saveJSONObjectToInternalStorage(radioBasesLTE.toString(),
					"bases_lte.json");

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			if (isCSVFileHeaderBad) {
				postEvent(1,
						context.getString(R.string.error_csv_bad_header_names));
			} else {
				postEvent(0);
			}
		}

		private void createJSON(CSVReader csvReader) throws JSONException {
			// A read error leaves nextLine null, which the header check treats as failure.
			String[] nextLine = null;
			try {
				nextLine = csvReader.readNext();
			} catch (IOException e) {
				e.printStackTrace();
			}


			if (!isCorrectNames(nextLine)) {
				isCSVFileHeaderBad = true;
				return;
			}

			// Names pass the check in any case, but LONGITUDE, LATITUDE and TECHNOLOGY are read
			// upper case. Other casing throws JSONException and ends the parse as a bad header.
			String[] fieldNames = nextLine;

			JSONArray featuresGSM = new JSONArray();
			JSONArray featuresUMTS = new JSONArray();
			JSONArray featuresLTE = new JSONArray();
			JSONObject featuresObject;
			JSONObject propertiesObject;
			JSONObject geometryObject;
			JSONArray coordenadas;

			String featureTemplate = "{\"type\": \"Feature\"}";
			String geometryTemplate = "{\"type\": \"Point\"}";
			String coordinates = "coordinates";
			String properties = "properties";
			String geometry = "geometry";
			String features = "features";

			char lonLatOpen = '[';
			char lonLatClose = ']';
			String lon;
			String lat;

			try {
				// Each row becomes a GeoJSON Feature with every column as a string property and a
				// Point geometry.
				while ((nextLine = csvReader.readNext()) != null) {
					featuresObject = new JSONObject(featureTemplate);
					propertiesObject = new JSONObject();
					geometryObject = new JSONObject(geometryTemplate);


					assert fieldNames != null;
					// A row shorter than the header, such as a blank line, is skipped.
					if (nextLine.length < fieldNames.length) {
						continue;
					}
					for (int i = 0; i < fieldNames.length; i++) {
						// Extra cells are ignored.
						propertiesObject.put(fieldNames[i], nextLine[i]);
					}

					lon = propertiesObject.get("LONGITUDE").toString();
					lat = propertiesObject.get("LATITUDE").toString();

					// Builds the point in GeoJSON order, [lon,lat], by parsing text; for example,
					// LONGITUDE -74.08 and LATITUDE 4.61 give the numeric array [-74.08,4.61].
					coordenadas = new JSONArray(lonLatOpen + lon + "," + lat + lonLatClose);

					geometryObject.put(coordinates, coordenadas);

					featuresObject.put(properties, propertiesObject);
					featuresObject.put(geometry, geometryObject);

					// Matching is exact and case-sensitive; rows with any other TECHNOLOGY value
					// are left out of all three collections.
					switch (propertiesObject.get("TECHNOLOGY").toString()) {
						case "GSM":
							featuresGSM.put(featuresObject);
							break;
						case "UMTS":
							featuresUMTS.put(featuresObject);
							break;
						case "LTE":
							featuresLTE.put(featuresObject);
							break;
					}
				}
				// Features are stored only after the last row; an IOException during reading skips
				// these puts, leaving earlier arrays in place.
				radioBasesGSM.put(features, featuresGSM);
				radioBasesUMTS.put(features, featuresUMTS);
				radioBasesLTE.put(features, featuresLTE);

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Overwrites the named file in the app's private storage, encoding the string in the
		 * platform default charset; a failure to open or write is only printed.
		 */
		private void saveJSONObjectToInternalStorage(String json, String fileName) {
			FileOutputStream fos = null;
			try {
				fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (fos != null) {
				try {
					fos.write(json.getBytes());
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
