/*
 * Shows accounts in a RecyclerView, one row per Account, with a section header above the first row
 * of each of four currencies (CNY, JPY, HKD, KRW). The currently selected account is greyed out
 * and cannot be tapped. setAccounts swaps in a list and resets the header tracking,
 * onBindViewHolder fills a row through bindItem, and each row's tap goes through
 * AccountItemClickListener to the AccountClickListener set on the adapter. Headers are decided
 * while binding, from per-currency flags and positions that bindItem updates, so which row shows a
 * header depends on the order in which rows are bound. After release, getItemCount reports zero.
 */
package com.velreria.xcurrency.plus.account.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AccountNumberFormatter;
import com.velreria.xcurrency.plus.util.FontUtils;

import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

    private Context context;
    private List<Account> accounts;

    /**
     * Position of the row that last received each currency's header, or -1 before any has. Binding
     * that position again lets the header reappear.
     */
    private int cnyPosition = -1;
    private int jpyPosition = -1;
    private int hkdPosition = -1;
    private int krwPosition = -1;

    /**
     * Whether each currency's header has been placed since the last reset. Only the first row of a
     * currency met while its flag is false gets the header.
     */
    private boolean cnyHeaderShown;
    private boolean jpyHeaderShown;
    private boolean hkdHeaderShown;
    private boolean krwHeaderShown;
    /**
     * The row whose account id equals this value is disabled and greyed in bindItem.
     */
    private String selectedAccountId = "";
    AccountClickListener itemClickListener;
    public AccountListAdapter(Context context) {
        this.context = context;
        accounts = new ArrayList<>();
    }

    public void release() {
        context = null;
        accounts = null;
        itemClickListener = null;
    }

    @Override
    public int getItemCount() {
        // accounts is null only after release, and the list then counts as empty.
        return accounts != null ? accounts.size() : 0;
    }

    public void setAccounts(List<Account> accounts, String selectedAccountId) {
        // Resetting flags and positions lets the next bind pass place each header on the first row
        // of that currency it meets.
        cnyHeaderShown = false;
        jpyHeaderShown = false;
        hkdHeaderShown = false;
        krwHeaderShown = false;

        cnyPosition = -1;
        jpyPosition = -1;
        hkdPosition = -1;
        krwPosition = -1;

        // The list is held, not copied. Clearing it empties a list passed in earlier, except
        // when the same list object is passed again.
        if (this.accounts != null && this.accounts != accounts) {
            this.accounts.clear();
        }
        this.accounts = accounts;
        this.selectedAccountId = selectedAccountId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.plus_adapter_list_account_item, parent, false);

        return new ViewHolder(view);
    }

    public void setItemClickListener(AccountClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Account account = accounts.get(position);

        // Fonts are set again on every bind because holders are reused across rows.
        applyFonts(holder);
        bindItem(holder, position, account);

        // A new listener on each bind captures this row's account, so a recycled holder never
        // reports the account it showed before.
        holder.contentLayout.setOnClickListener(new AccountItemClickListener(this, account));
    }

    private void bindItem(ViewHolder holder, int position, Account account) {

        final String baseCurrency = account.getBaseCurrency();

        // Binding the row that first showed a currency's header clears that flag, so the header
        // comes back on that row. Trace: rows 0 and 1 are CNY and row 2 is JPY. The first pass
        // puts the CNY header on row 0 (cnyPosition 0) and the JPY header on row 2. Binding row 0
        // again resets cnyHeaderShown, and the header reappears on row 0.
        if(position == cnyPosition) {
            cnyHeaderShown = false;
        } else if(position == jpyPosition) {
            jpyHeaderShown = false;
        } else if(position == hkdPosition) {
            hkdHeaderShown = false;
        } else if(position == krwPosition) {
            krwHeaderShown = false;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.title.getLayoutParams();
        // The first row's header sits 20dp from the top, and headers further down get 32dp to
        // separate the currency sections. The margin is applied only when a header is shown.
        int mDimenValue = position == 0 ? DensityUtils.dpToPx(context, 20f) : DensityUtils.dpToPx(context, 32f);

        // A recycled holder may still carry a header from its previous row, so the margin and
        // title are reset before the currency checks decide again.
        params.topMargin = 0;
        holder.title.setVisibility(View.GONE);

        // These are the default texts and icon; the currency cases below may overwrite the icon,
        // bank and account.
        holder.name.setText(account.getName());
        holder.iconImg.setImageResource(DrawableIds.plus_bankcard);
        holder.bank.setText(account.getBank());
        holder.account.setText(account.getAccount());

        // A disabled contentLayout does not fire its click listener, so the already selected
        // account cannot be picked again; the grey text marks it.
        if(TextUtils.equals(selectedAccountId, account.getId())) {
            holder.contentLayout.setEnabled(false);
            holder.title.setTextColor(Color.parseColor("#CBCFD3"));
            holder.name.setTextColor(Color.parseColor("#CBCFD3"));
            holder.bank.setTextColor(Color.parseColor("#CBCFD3"));
            holder.account.setTextColor(Color.parseColor("#CBCFD3"));
        } else {
            holder.contentLayout.setEnabled(true);
            holder.title.setTextColor(Color.parseColor("#535a61"));
            holder.name.setTextColor(Color.parseColor("#2b3038"));
            holder.bank.setTextColor(Color.parseColor("#a1a7ab"));
            holder.account.setTextColor(Color.parseColor("#a1a7ab"));

        }

        // Maps the currency code to a case. Any other code keeps -1, so the row gets no header and
        // keeps the plain texts set above.
        int FN_SET_CURRENCY = -1;
        switch (baseCurrency) {
            case "CNY": FN_SET_CURRENCY = 0; break;
            case "HKD": FN_SET_CURRENCY = 2; break;
            case "JPY": FN_SET_CURRENCY = 1; break;
            case "KRW": FN_SET_CURRENCY = 3; break;
        }

        switch (FN_SET_CURRENCY) {

            case 0: {

                if (!cnyHeaderShown) {

                    cnyHeaderShown = true;
                    params.topMargin = mDimenValue;

                    holder.title.setText(StringIds.plus_cny_account);
                    holder.title.setVisibility(View.VISIBLE);
                    cnyPosition = position;
                }

                if (account.getBank() != null && !TextUtils.isEmpty(account.getBank())) {
                    //有银行名称时显示格式化后的银行账号
                    holder.account.setText(AccountNumberFormatter.formatBankAccount(account.getAccount()));
                } else {
                    //没有银行名称时按支付宝账户显示
                    holder.iconImg.setImageResource(DrawableIds.plus_alipay);
                    holder.bank.setText(context.getString(StringIds.plus_alipay));
                    holder.account.setText(AccountNumberFormatter.formatAlipayAccount(account.getAccount()));
                }
            } break;

            case 1: {

                if (!jpyHeaderShown) {

                    jpyHeaderShown = true;
                    params.topMargin = mDimenValue;
                    holder.title.setText(StringIds.plus_jpy_account);
                    holder.title.setVisibility(View.VISIBLE);
                    jpyPosition = position;
                }
                // JPY rows show the bank followed by its subbranch, separated by a space, and keep
                // the unformatted account number.
                holder.bank.setText(account.getBank() + " " + account.getSubbranch());
            } break;

            case 2: {

                if (!hkdHeaderShown) {

                    hkdHeaderShown = true;
                    params.topMargin = mDimenValue;

                    holder.title.setText(StringIds.plus_hkd_account);
                    holder.title.setVisibility(View.VISIBLE);
                    hkdPosition = position;
                }
                // HKD rows always format the account number as a bank account, whatever the bank
                // name.
                holder.account.setText(AccountNumberFormatter.formatBankAccount(account.getAccount()));
            } break;

            // KRW rows only get the header; bank and account keep the values set above.
            case 3: {

                if (!krwHeaderShown) {

                    krwHeaderShown = true;
                    params.topMargin = mDimenValue;

                    holder.title.setText(StringIds.plus_krw_account);
                    holder.title.setVisibility(View.VISIBLE);
                    krwPosition = position;
                }
            } break;
        }
    }

    /**
     * Title, bank and account use the regular typeface, and the name uses the bold one.
     */
    private void applyFonts(ViewHolder holder) {

        holder.title.setTypeface(FontUtils.getTypeface());
        holder.name.setTypeface(FontUtils.getBoldTypeface());
        holder.bank.setTypeface(FontUtils.getTypeface());
        holder.account.setTypeface(FontUtils.getTypeface());
    }

    /**
     * The fields are not private so that the binding class in the same package can assign them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.title)
        TextView title;

        @BindView(ViewIds.content_layout)
        ConstraintLayout contentLayout;

        @BindView(ViewIds.icon_img)
        ImageView iconImg;

        @BindView(ViewIds.name_tv)
        TextView name;

        @BindView(ViewIds.bank_tv)
        TextView bank;

        @BindView(ViewIds.account_tv)
        TextView account;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the account of the tapped row; the adapter gets it through setItemClickListener.
     */
    interface AccountClickListener {
        void onAccountClick(Account account);
    }

    /**
     * Reports the account of one row to the adapter's click listener, if one is set.
     */
    static class AccountItemClickListener implements View.OnClickListener {

        private final AccountListAdapter adapter;
        private final Account account;

        AccountItemClickListener(AccountListAdapter adapter, Account account) {
            this.adapter = adapter;
            this.account = account;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at tap time. A listener set after binding, or one cleared by
            // release, therefore affects rows already on screen.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onAccountClick(account);
            }
        }
    }
}
