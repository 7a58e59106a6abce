/*
 * Keeps four untyped fields whose meaning depends on the constructor used, and each group of
 * methods casts them to the types it expects. Built from a media session, it is a controller
 * registry: keyMap maps a caller key to its ControllerInfo, stateMap maps that info to a
 * ControllerEntry, lock guards both, and holder weakly references the session whose handler runs
 * queued command callbacks. Variant 7 filters items against expiring exclusions and makes a cached
 * weighted random pick. Other methods read the fields as permission caches, cipher parts or
 * action-mode state.
 */
package messaging;

import app.playback.CommandRestore;
import app.playback.ControllerDispatch;
import app.playback.ControllerEntry;
import app.playback.ControllerInfo;
import app.playback.ControllerRemoval;
import app.playback.Command;
import app.playback.CommandSet;
import app.playback.MediaSessionImpl;
import app.playback.PendingCallback;
import app.playback.PlayerState;

import app.task.DispatchRunnable;

import app.ui.ItemComparator;

import com.google.common.collect.ImmutableList;
import collect.Lists;

import media.AvailableCommands;
import media.FlagSet;

import actionmode.ActionModeWrapper;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

import androidx.core.internal.view.SupportMenuItem;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import streaming.WeightedItem;

import androidx.media3.common.util.Assertions;
import media.PlayerUtils;

import crypto.AesCipher;

import cipher.CipherInstance;
import cipher.CipherKeySource;
import cipher.CipherProvider;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SessionRegistry implements CipherProvider {

    /**
     * Created lazily by getInstance through the int constructor with 0, so its keyMap and stateMap
     * start null and act as the unset permission caches.
     */
    public static SessionRegistry instance;
    public Object keyMap;
    public Object stateMap;
    public Object lock;
    public Object holder;

    /**
     * Registry layout: both maps start empty, and the session is held weakly so the registry never
     * keeps it alive; methods that need the session check for a cleared reference.
     */
    public SessionRegistry(MediaSessionImpl impl) {
        this.keyMap = new ArrayMap<>(0);
        this.stateMap = new ArrayMap<>(0);
        this.lock = new Object();
        this.holder = new WeakReference(impl);
    }

    public SessionRegistry() {}

    // Variant 7 backs the weighted selection; any other value only sets up an empty queue holder.
    public SessionRegistry(int i) {
        switch (i) {
            case 7: {
                // In this layout lock and keyMap map item ids and groups to expiry times, stateMap
                // caches picks per group key, and holder is the random source for selectWeighted.
                Random random = new Random();
                this.stateMap = new HashMap();
                this.holder = random;
                this.lock = new HashMap();
                this.keyMap = new HashMap();
                return;
            }
            default:
                this.lock = null;
                this.keyMap = null;
                this.stateMap = null;
                this.holder = new ArrayDeque();
                return;
        }
    }

    public static synchronized SessionRegistry getInstance() {
        if(instance == null) {
            instance = new SessionRegistry(0);
        }
        return instance;
    }

    /**
     * Removes every entry whose Long value is at or before now; keys are collected first and
     * removed afterwards, because removing while iterating the entry set would throw
     * ConcurrentModificationException. Example: now=100 with {a:100, b:150} leaves only b.
     */
    public static void removeExpired(long now, HashMap map) {
        ArrayList expired = new ArrayList();
        for(Object entry: map.entrySet()) {
            if(((Long)((Map.Entry)entry).getValue()).longValue() <= now) {
                expired.add(((Map.Entry)entry).getKey());
            }
        }
        for(int i = 0; i < expired.size(); ++i) {
            map.remove(expired.get(i));
        }
    }

    /**
     * A known key keeps its ControllerEntry, PlayerState and queued callbacks and only gets new
     * command sets; a new key gets entries in both maps with a fresh PlayerState. Lookup and
     * insert share one hold of lock, so two racing registrations of one key cannot both insert.
     */
    public final void register(Object obj, ControllerInfo controllerInfo, CommandSet commandSet, AvailableCommands availableCommands) {
        synchronized(this.lock) {
            ControllerInfo existingInfo = this.getSessionForKey(obj);
            if(existingInfo == null) {
                ((ArrayMap)this.keyMap).put(obj, controllerInfo);
                ((ArrayMap)this.stateMap).put(controllerInfo, new ControllerEntry(obj, new PlayerState(), commandSet, availableCommands));
            }
            else {
                ControllerEntry controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(existingInfo);
                Assertions.checkNotNull(controllerEntry);
                controllerEntry.commands = commandSet;
                controllerEntry.availableCommands = availableCommands;
            }
        }
    }

    @Override  // cipher.CipherProvider
    public final CipherInstance createCipher() {
        // The four fields must already hold a Cipher, key spec, IV spec and key source, or these
        // casts throw ClassCastException; the other constructors store different types there.
        return new AesCipher(((Cipher)this.lock), ((SecretKeySpec)this.keyMap), ((IvParameterSpec)this.stateMap), ((CipherKeySource)this.holder));
    }

    /**
     * Adds command to the controller's pending set and queues the callback without starting a
     * drain; flush does that. An unregistered controller is ignored.
     */
    public final void addCommandCallback(ControllerInfo controllerInfo, int command, PendingCallback pendingCallback) {
        synchronized(this.lock) {
            ControllerEntry controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
            if(controllerEntry != null) {
                AvailableCommands pendingCommands = controllerEntry.pendingCommands;
                // The flags are copied into a new array rather than edited in place, so the
                // previous AvailableCommands stays unchanged. A duplicate is harmless: append
                // falls back to put, so adding 3 to {3} still gives {3}.
                SparseBooleanArray flags = new SparseBooleanArray();
                FlagSet currentFlags = pendingCommands.flags;
                for(int index = 0; index < currentFlags.flags.size(); ++index) {
                    int flag = currentFlags.get(index);
                    Assertions.checkState(true);
                    flags.append(flag, true);
                }
                Assertions.checkState(true);
                flags.append(command, true);
                Assertions.checkState(true);
                controllerEntry.pendingCommands = new AvailableCommands(new FlagSet(flags));
                controllerEntry.pendingCallbacks.add(pendingCallback);
            }
        }
    }

    /**
     * Purges expired exclusions from both maps before filtering, so the maps shrink as a side
     * effect. Example: at now=500 with excluded ids {x:400, y:900}, x's entry is removed and its
     * items pass, while items with id y are dropped.
     */
    public final ArrayList filterAvailable(List list) {
        long now = SystemClock.elapsedRealtime();
        HashMap excludedIds = (HashMap)this.lock;
        SessionRegistry.removeExpired(now, excludedIds);
        HashMap excludedGroups = (HashMap)this.keyMap;
        SessionRegistry.removeExpired(now, excludedGroups);
        ArrayList available = new ArrayList();
        for(int i = 0; i < list.size(); ++i) {
            WeightedItem item = (WeightedItem)list.get(i);
            // An item survives only if neither its id nor its group is still excluded; input order
            // is kept.
            if(!excludedIds.containsKey(item.id) && !excludedGroups.containsKey(item.group)) {
                available.add(item);
            }
        }
        return available;
    }

    /**
     * Runs queued callbacks one at a time through the session handler. Each dispatch receives
     * continueDraining, and the loop only polls again if that flag is true once post returns;
     * otherwise the next round has to be started from outside this call.
     */
    public final void drainQueue(ControllerEntry controllerEntry) {
        MediaSessionImpl mediaSessionImpl = (MediaSessionImpl)((WeakReference)this.holder).get();
        // With the session gone it returns without clearing draining, so later flushes for this
        // entry only enqueue.
        if(mediaSessionImpl == null) {
            return;
        }
        AtomicBoolean continueDraining = new AtomicBoolean(true);
        while(continueDraining.get()) {
            continueDraining.set(false);
            PendingCallback pendingCallback = controllerEntry.pendingCallbacks.poll();
            if(pendingCallback == null) {
                controllerEntry.draining = false;
                return;
            }
            // This flag is cleared right after post returns, which separates work done during the
            // post call from work done later.
            AtomicBoolean runningSynchronously = new AtomicBoolean(true);
            ControllerInfo controllerInfo = this.getSessionForKey(controllerEntry.key);
            PlayerUtils.post(mediaSessionImpl.handler, new DispatchRunnable(mediaSessionImpl, controllerInfo, new ControllerDispatch(this, pendingCallback, runningSynchronously, controllerEntry, continueDraining)));
            runningSynchronously.set(false);
        }
    }

    /**
     * Swaps the pending commands for EMPTY and queues a CommandRestore holding the old set behind
     * any earlier callbacks. If a drain is already running the restore is only enqueued; otherwise
     * the drain starts here while lock is still held.
     */
    public final void flush(ControllerInfo controllerInfo) {
        synchronized(this.lock) {
            ControllerEntry controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
            if(controllerEntry != null) {
                AvailableCommands pendingCommands = controllerEntry.pendingCommands;
                controllerEntry.pendingCommands = AvailableCommands.EMPTY;
                controllerEntry.pendingCallbacks.add(new CommandRestore(this, controllerInfo, pendingCommands));
                if(controllerEntry.draining) {
                    return;
                }
                controllerEntry.draining = true;
                this.drainQueue(controllerEntry);
            }
        }
    }

    /**
     * Finds the wrapper for a mode by identity with a linear scan; on a miss it builds and appends
     * one, so repeated lookups of the same mode return the same wrapper.
     */
    public final ActionModeWrapper getMenuWrapper(androidx.appcompat.view.ActionMode supportActionMode) {
        ArrayList wrappers = (ArrayList)this.stateMap;
        int size = wrappers.size();
        for(int i = 0; i < size; ++i) {
            ActionModeWrapper wrapper = (ActionModeWrapper)wrappers.get(i);
            if(wrapper != null && wrapper.callback == supportActionMode) {
                return wrapper;
            }
        }
        ActionModeWrapper newWrapper = new ActionModeWrapper(((Context)this.keyMap), supportActionMode);
        wrappers.add(newWrapper);
        return newWrapper;
    }

    public final AvailableCommands getAvailableCommands(ControllerInfo controllerInfo) {
        synchronized(this.lock) {
            ControllerEntry controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
            return controllerEntry == null ? null : controllerEntry.availableCommands;
        }
    }

    public final ImmutableList getAllControllers() {
        synchronized(this.lock) {
            return ImmutableList.copyOf(((ArrayMap)this.keyMap).values());
        }
    }

    public final ControllerInfo getSessionForKey(Object obj) {
        synchronized(this.lock) {
            return (ControllerInfo)((ArrayMap)this.keyMap).get(obj);
        }
    }

    public final PlayerState getPlayerState(ControllerInfo controllerInfo) {
        ControllerEntry controllerEntry;
        synchronized(this.lock) {
            controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
        }
        return controllerEntry != null ? controllerEntry.playerState : null;
    }

    /**
     * The result is cached in stateMap on the first call, so later calls keep that answer even if
     * the grant changes; 0 is PackageManager.PERMISSION_GRANTED. While the permission is missing,
     * the debug message is logged on every call.
     */
    public final boolean hasAccessNetworkStatePermission(Context context) {
        if(((Boolean)this.stateMap) == null) {
            this.stateMap = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if(!((Boolean)this.stateMap).booleanValue() && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return ((Boolean)this.stateMap).booleanValue();
    }

    public final boolean hasWakeLockPermission(Context context) {
        if(((Boolean)this.keyMap) == null) {
            this.keyMap = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if(!((Boolean)this.keyMap).booleanValue() && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return ((Boolean)this.keyMap).booleanValue();
    }

    public final boolean isRegistered(ControllerInfo controllerInfo) {
        synchronized(this.lock) {
            return ((ArrayMap)this.stateMap).get(controllerInfo) != null;
        }
    }

    /**
     * True only if the controller is registered, its own available commands contain the code and
     * the live player's available commands do too; a cleared session gives false.
     */
    public final boolean canPerformCommand(ControllerInfo controllerInfo, int command) {
        ControllerEntry controllerEntry;
        synchronized(this.lock) {
            controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
        }
        MediaSessionImpl mediaSessionImpl = (MediaSessionImpl)((WeakReference)this.holder).get();
        return controllerEntry != null && controllerEntry.availableCommands.contains(command) && (mediaSessionImpl != null && mediaSessionImpl.playerWrapper.getAvailableCommands().contains(command));
    }

    /**
     * Matches by integer code. For a registered controller, code 0 throws
     * IllegalArgumentException, since custom commands go through hasCommand; an unknown controller
     * returns false before that check.
     */
    public final boolean containsCommand(ControllerInfo controllerInfo, int command) {
        ControllerEntry controllerEntry;
        synchronized(this.lock) {
            controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
        }
        if(controllerEntry != null) {
            CommandSet commandSet = controllerEntry.commands;
            Assertions.checkArgument(command != 0, "Use contains(Command) for custom command");
            for(Object entry: commandSet.commands) {
                if(((Command)entry).code == command) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasCommand(ControllerInfo controllerInfo, Command command) {
        ControllerEntry controllerEntry;
        synchronized(this.lock) {
            controllerEntry = (ControllerEntry)((ArrayMap)this.stateMap).get(controllerInfo);
        }
        if(controllerEntry != null) {
            CommandSet commandSet = controllerEntry.commands;
            // getClass() is never null, so this test only throws NullPointerException for a null
            // command; matching then relies on the set's contains.
            return command.getClass() != null && commandSet.commands.contains(command);
        }
        return false;
    }

    /**
     * Wraps the mode and builds a new item wrapper on each click so the platform callback held in
     * lock receives platform types.
     */
    public final boolean onMenuItemClicked(androidx.appcompat.view.ActionMode supportActionMode, MenuItem menuItem) {
        return ((ActionMode.Callback)this.lock).onActionItemClicked(this.getMenuWrapper(supportActionMode), new MenuItemWrapperICS(((Context)this.keyMap), ((SupportMenuItem)menuItem)));
    }

    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode supportActionMode, SupportMenu supportMenu) {
        ActionModeWrapper actionModeWrapper = this.getMenuWrapper(supportActionMode);
        // Menu wrappers are cached per support menu in holder, so repeated calls hand the callback
        // the same Menu object.
        SimpleArrayMap menuCache = (SimpleArrayMap)this.holder;
        Menu menu = (Menu)menuCache.get(supportMenu);
        if(menu == null) {
            menu = new MenuWrapperICS(((Context)this.keyMap), supportMenu);
            menuCache.put(supportMenu, menu);
        }
        return ((ActionMode.Callback)this.lock).onCreateActionMode(actionModeWrapper, menu);
    }

    /**
     * Removes the controller from both maps under lock, then releases its PlayerState and posts
     * the removal notice outside the lock. An unknown controller does nothing, and the post is
     * skipped if the session is cleared or released.
     */
    public final void unregister(ControllerInfo controllerInfo) {
        ControllerEntry controllerEntry = null;
        synchronized(this.lock) {
            ControllerEntry removed = (ControllerEntry)((ArrayMap)this.stateMap).remove(controllerInfo);
            if(removed != null) {
                controllerEntry = removed;
                ((ArrayMap)this.keyMap).remove(controllerEntry.key);
            }
        }
        if(controllerEntry == null) {
            return;
        }
        controllerEntry.playerState.release();
        MediaSessionImpl mediaSessionImpl = (MediaSessionImpl)((WeakReference)this.holder).get();
        if(mediaSessionImpl != null && !mediaSessionImpl.isReleased()) {
            PlayerUtils.post(mediaSessionImpl.handler, new ControllerRemoval(mediaSessionImpl, controllerInfo, 0));
        }
    }

    /**
     * With fewer than two available items it returns the only one or null. Otherwise it sorts
     * them, takes the leading run sharing the first item's group, and returns the first item
     * directly when that run holds one item and another group follows.
     */
    public final WeightedItem selectWeighted(List list) {
        ArrayList available = this.filterAvailable(list);
        if(available.size() < 2) {
            return (WeightedItem)Lists.firstOrDefault(available, null);
        }
        Collections.sort(available, new ItemComparator(19));
        ArrayList groupKey = new ArrayList();
        int group = ((WeightedItem)available.get(0)).group;
        int index = 0;
        while(index < available.size()) {
            WeightedItem item = (WeightedItem)available.get(index);
            if(group == item.group) {
                groupKey.add(new Pair(item.id, item.weight));
                ++index;
                continue;
            }
            if(groupKey.size() == 1) {
                return (WeightedItem)available.get(0);
            }
            break;
        }
        // The cache key is the run's list of id and weight pairs, so an identical group
        // composition returns the earlier pick without drawing again.
        WeightedItem cached = (WeightedItem)((HashMap)this.stateMap).get(groupKey);
        if(cached != null) {
            return cached;
        }
        List candidates = available.subList(0, groupKey.size());
        int totalWeight = 0;
        for(int i = 0; i < candidates.size(); ++i) {
            totalWeight += ((WeightedItem)candidates.get(i)).weight;
        }
        // Weighted draw: with weights 2, 3, 5 the total is 10; targets 0-1 pick the first, 2-4 the
        // second, 5-9 the third. nextInt throws IllegalArgumentException if the total is not
        // positive.
        int target = ((Random)this.holder).nextInt(totalWeight);
        int cumulativeWeight = 0;
        int position = 0;
        WeightedItem selected;
        while(true) {
            if(position >= candidates.size()) {
                // Reached only if the running sum never exceeds target; the last candidate is
                // taken then.
                selected = (WeightedItem)Lists.last(candidates);
                break;
            }
            WeightedItem candidate = (WeightedItem)candidates.get(position);
            cumulativeWeight += candidate.weight;
            if(target < cumulativeWeight) {
                selected = candidate;
                break;
            }
            ++position;
        }
        ((HashMap)this.stateMap).put(groupKey, selected);
        return selected;
    }
}
