/*
 * Invoice details form with six text fields that can be typed in, filled by scanning a card, or
 * cleared. onActivityResult reads the scan text and picks a parser by format: a leading "$" means
 * Base64, "AALIPAY" means arrow-separated, anything else means pipe-separated. Each parser fills
 * the same six fields in the same order. splitAsciiHead and splitAsciiTail split one combined
 * segment into the part ending at its last non-ASCII character and the ASCII remainder.
 * submitRequest shows a loading dialog and runs InvoiceInfoLookupTask on the thread pool with the
 * chosen invoice type.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fill in the details page
 * 
 */
public class InvoiceActivity extends BaseActivity {
		private TitleBar titleBar;
		private Button scanButton;
		private Button pasteButton;
		EditText nameEdit;
		EditText taxNumEdit;
		EditText addressEdit;
		EditText phoneEdit;
		EditText bankNameEdit;
		EditText bankAccountEdit;
		String companyName;
		String taxNum;
		String address;
		String phone;
		String bankName;
		String bankAccount;
		private Button clearButton;
		LinearLayout specialCompanyLayout;
		LinearLayout specialPersonalLayout;
		private RadioGroup invoiceTypeGroup;
		RadioButton normalRadio;
		RadioButton specialInvoiceCheck;
		LinearLayout companyLayout;
		LinearLayout personalLayout;
		String orderId;
		
		/**
		 * Starts as "0", in step with the normal radio button checked in initView.
		 */
		String invoiceType;
		ArrayList<HashMap<String, String>> taxNumResults;	
		XmlDataModel response;
		ArrayList<String> taxNumNames=new ArrayList<String>();  
		
		@Override
		protected void initView() {
			// Initialize interface
			setContentView(R.layout.activity_invoice_page);
			titleBar = (TitleBar) findViewById(R.id.bar_title);
			scanButton = (Button) findViewById(R.id.btn_invoice_inff_scan);
			pasteButton = (Button) findViewById(R.id.btn_invoice_paste);
			nameEdit = (EditText) findViewById(R.id.edit_invocie_name);
			taxNumEdit = (EditText) findViewById(R.id.edit_invocie_mobile);
			addressEdit = (EditText) findViewById(R.id.edit_invocie_company);
			phoneEdit = (EditText) findViewById(R.id.edit_invocie_tax_no);
			bankNameEdit = (EditText) findViewById(R.id.edit_invocie_addr);
			bankAccountEdit = (EditText) findViewById(R.id.edit_invocie_bank);
			clearButton = (Button) findViewById(R.id.btn_clear_all);
			companyLayout = (LinearLayout) findViewById(R.id.layout_invoice_company);
			personalLayout = (LinearLayout) findViewById(R.id.layout_invoice_personal);
			specialCompanyLayout = (LinearLayout) findViewById(R.id.layout_invoice_sp_company);
			specialPersonalLayout = (LinearLayout) findViewById(R.id.layout_invoice_sp_personal);
			invoiceTypeGroup = (RadioGroup) findViewById(R.id.group_invoice_type);
			normalRadio = (RadioButton) findViewById(R.id.btn_radio_nomal);
			specialInvoiceCheck = (RadioButton) findViewById(R.id.btn_radio_sp);
			// The normal type is checked and invoiceType is set to "0" together, so the form opens
			// in a consistent state.
			normalRadio.setChecked(true);
			invoiceType = "0";
			orderId = getIntent().getStringExtra("orderId");
		}

		@Override
		protected void loadData() {
			bindTitleBar(titleBar);
			titleBar.setTitleText(getString(R.string.txt_invocie_page_title));
			invoiceTypeGroup.setOnCheckedChangeListener(new InvoiceTypeListener(this));
			scanButton.setOnClickListener(new ScanQrClickListener(this));
			pasteButton.setOnClickListener(new InvoiceSubmitClickListener(this));
			clearButton.setOnClickListener(new TaxNumQueryClickListener(this));
		}

		/**
		 * clean all information
		 */
		final void clearFields() {
			nameEdit.setText("");
			taxNumEdit.setText("");
			addressEdit.setText("");
			phoneEdit.setText("");
			bankNameEdit.setText("");
			bankAccountEdit.setText("");
		}

		/**
		 * Run the request in a background thread
		 */
		final void submitRequest(String invoiceType) {
			LoadingDialog.showLoading(this);
			ThreadPoolManager.getInstance().execute(new InvoiceInfoLookupTask(this,invoiceType));
		}

		/**
		 * Close the keyboard left open by the name search once a tax number is picked
		 */
		final void hideTaxNumList() {
			// Hides the soft keyboard using the window token of nameEdit.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		}
    
		/**
		 * Collects the "enName" value from each map in order and skips maps without that key; an
		 * empty list gives an empty result.
		 */
		final ArrayList getXmsbmArray(ArrayList itemList)
		{
			ArrayList resultList=new ArrayList();
			HashMap  map;
			for(int i=0;i<itemList.size();i++)
			{
				map=(HashMap)itemList.get(i);
				if(map.containsKey("enName"))
				{
					resultList.add(map.get("enName"));
				}
			}
			return resultList;
		}
		/**
		 * Data received after scanning
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {

			// A null intent is ignored, and requestCode and resultCode are not checked, so any
			// returned result with "result_data" is parsed.
			if (data != null) {
				String str = data.getStringExtra("result_data");
				Log.i("scan", String.valueOf(str));
				if (str != null)
					if (str.startsWith("$"))
						parseBase64Card(str);
					else if (str.contains("AALIPAY"))
						parseAlipayCard(str);
					else
						parsePipeCard(str);
			}
		}

		/**
		 * Parsing pipe code
		 * 
		 * @param str
		 */
		private void parsePipeCard(String str) {
		
			Log.i("scan default", str.toString());
			String[] resultArray = null;
			if (str != null) {
				resultArray = str.split("\\|");
				// Exactly six segments are required; String.split drops trailing empty strings, so
				// "a|b|c|d|e|" yields 5 parts and shows the tip.
				if (resultArray.length != 6) {
					showTip("请确认名片格式是否正确");
				} else {
					nameEdit.setText(resultArray[0]);
					taxNumEdit.setText(resultArray[1]);
					addressEdit.setText(resultArray[2]);
					phoneEdit.setText(resultArray[3]);
					bankNameEdit.setText(resultArray[4]);
					bankAccountEdit.setText(resultArray[5]);
				}
			}
		}

		/**
		 * Resolve Alipay code
		 * 
		 * @param string
		 */
		private void parseAlipayCard(String string) {
			Log.i("scan Alipay", string.toString());
			String[] resultArray = null;
			if (string != null) {
				// At least four arrow-separated segments are needed; each segment is used only if
				// it starts with its expected digit.
				resultArray = string.split("→");
				String[] dataArray = new String[6];
				if(resultArray.length<4)
					showTip("请确认名片格式是否正确");
				else {
				
				// The name is whatever follows the first "11" in segment 0, so "AALIPAY11Acme"
				// gives "Acme"; without "11" the name is empty.
				dataArray[0] = resultArray[0].contains("11") ? resultArray[0]
						.substring(resultArray[0].indexOf("11") + 2) : "";
				dataArray[1] = resultArray[1].startsWith("2")&&resultArray[1].length()>1 ? resultArray[1]
						.substring(1) : "";
				// Segment 3 minus its leading "3" is split into address (text up to the last
				// non-ASCII character) and phone (the ASCII tail); segment 4 is split the same way
				// into bank name and account.
				dataArray[2] = resultArray[2].startsWith("3")&&resultArray[2].length()>1 ? splitAsciiHead(resultArray[2]
						.substring(1)) : "";
				dataArray[3] = resultArray[2].startsWith("3")&&resultArray[2].length()>1? splitAsciiTail(resultArray[2]
						.substring(1)) : "";
				dataArray[4] = resultArray[3].startsWith("4")&&resultArray[3].length()>1 ? splitAsciiHead(resultArray[3]
						.substring(1)) : "";
				dataArray[5] = resultArray[3].startsWith("4")&&resultArray[3].length()>1  ? splitAsciiTail(resultArray[3]
						.substring(1)) : "";
				nameEdit.setText(dataArray[0]);
				taxNumEdit.setText(dataArray[1]);
				addressEdit.setText(dataArray[2]);
				phoneEdit.setText(dataArray[3]);
				bankNameEdit.setText(dataArray[4]);
				bankAccountEdit.setText(dataArray[5]);
				}
			}
		}

		/**
		 * Parse a Base64 encoded card
		 * 
		 * @param string
		 */
		private void parseBase64Card(String string) {
			Log.i("scan base64", string.toString());
			String s = null;
			if (string != null) {
				// The Base64 payload runs from index 3 up to the last "$", so that "$" must lie
				// beyond index 3.
				int index = string.lastIndexOf("$");
				if (3 < index) {
					try {
						// Malformed Base64 throws IllegalArgumentException and shows the tip; the
						// decoded bytes become a String in the platform default charset.
						s = new String(Base64.decode(
								string.substring(3, index), Base64.DEFAULT));
					} catch (IllegalArgumentException e) {
						showTip("请确认名片格式是否正确");
						return;
					}
					String[] dataArray = new String[6];
					String[] resultArray = s.split("</>");
					// At least five "</>"-separated parts are needed, though only parts 0 to 3 are
					// used.
					if(resultArray.length<5)
						showTip("请确认名片格式是否正确");
					else {
					dataArray[0] = resultArray[0];
					dataArray[1] = resultArray[1];
					dataArray[2] = splitAsciiHead(resultArray[2]);
					dataArray[3] = splitAsciiTail(resultArray[2]);
					dataArray[4] = splitAsciiHead(resultArray[3]);
					dataArray[5] = splitAsciiTail(resultArray[3]);
					nameEdit.setText(dataArray[0]);
					taxNumEdit.setText(dataArray[1]);
					addressEdit.setText(dataArray[2]);
					phoneEdit.setText(dataArray[3]);
					bankNameEdit.setText(dataArray[4]);
					bankAccountEdit.setText(dataArray[5]);
					}
				}
			}
		}

		/**
		 * Returns the text up to and including the last non-ASCII character
		 */
		public String splitAsciiHead(String text) {
			// Scanning runs from the end: characters 1 to 127 are skipped, and the first other
			// character ends the head. Example: "北京 010-1234" stops at '京' (index 1) and returns
			// "北京". An all-ASCII or empty text returns "".
			int len = text.length();
			String result = "";
			for (int i = len - 1; i >= 0; i--) {
				char c = text.charAt(i);
				if (c > 0 && c < 128) {
					continue;
				} else {
					result = text.substring(0, i + 1).trim();
					break;
				}
			}
			return result;
		}

		/**
		 * Returns the ASCII text after the last non-ASCII character
		 */
		public String splitAsciiTail(String text) {
			int len = text.length();
			// Index 0 is never examined, so text with no non-ASCII character after the first
			// position comes back whole and untrimmed.
			for (int i = len - 1; i > 0; i--) {
				char cs = text.charAt(i);
				if (cs > 0 && cs < 128) {
					continue;
				} else {
					// Example: "北京 010-1234" stops at index 1 and returns "010-1234" after
					// trimming.
					text = text.substring(i + 1, text.length()).trim();
					break;
				}
			}
			return text;
		}

}
