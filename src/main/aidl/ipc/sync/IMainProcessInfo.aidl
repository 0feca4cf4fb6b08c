package ipc.sync;

// The main process's info that the game process fetches when it starts.
interface IMainProcessInfo {
    String getMultiInfo();
}
