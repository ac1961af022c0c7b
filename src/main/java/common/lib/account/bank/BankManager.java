package common.lib.account.bank;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The banks a payee account may name and their branches, read once from the app's banks.json
 * asset ({"banks":[{"code","name","branches":[...]}]}).
 */
public class BankManager {

    private static BankManager instance;

    private final Context context;
    /** Bank code -> bank name, in the file's order. */
    private final Map<String, String> names = new LinkedHashMap<>();
    /** Bank code -> its branch names. */
    private final Map<String, List<String>> branches = new LinkedHashMap<>();

    private BankManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Makes the shared manager on first call; later calls keep it.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new BankManager(context);
        }
    }

    public static BankManager getInstance() {
        return instance;
    }

    /**
     * Reads the banks from the asset unless they are already read; an unreadable file leaves
     * the lists empty.
     */
    public void load() {
        if (!names.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open("banks.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONArray banks = new JSONObject(out.toString(StandardCharsets.UTF_8.name())).getJSONArray("banks");
            for (int i = 0; i < banks.length(); i++) {
                JSONObject bank = banks.getJSONObject(i);
                String code = bank.getString("code");
                names.put(code, bank.getString("name"));
                List<String> list = new ArrayList<>();
                JSONArray array = bank.optJSONArray("branches");
                for (int j = 0; array != null && j < array.length(); j++) {
                    list.add(array.getString(j));
                }
                branches.put(code, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getBankNames() {
        return new ArrayList<>(names.values());
    }

    /**
     * The branches of the bank with this code; none for an unknown bank.
     */
    public List<String> getBranches(String bankCode) {
        List<String> list = branches.get(bankCode);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
